package com.talletor.gsmalarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: starting screens as the app does, clicking, and reading what the
 * app handed to Android (SMS intents, dialogs).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static DeviceModel device(String type) {
        return new DeviceModel("Home", "5551234", type);
    }

    /**
     * The bundle the app's screens pass on: the device under MODEL_DEVICE.
     */
    public static Bundle bundle(DeviceModel device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.MODEL_DEVICE, device);
        return bundle;
    }

    /**
     * The list's tap mode is static, so a test that left edit mode must not leak into the next.
     */
    public static void resetListMode() throws Exception {
        Field mode = com.talletor.gsmalarm.ui.MainActivity.class.getDeclaredField("mCurrMode");
        mode.setAccessible(true);
        mode.setInt(null, 1);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen, Bundle extra) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(Constants.BUNDLE_EXTRA, extra);
        return start(screen, intent);
    }

    /**
     * Starts the screen that `from` started last, checking that it is `screen`.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Asserts that `from` opened the SMS app on the number with the text.
     */
    public static void assertSms(Activity from, String number, String text) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no SMS sent", intent);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("smsto:" + number, intent.getDataString());
        assertEquals(text, intent.getStringExtra("sms_body"));
    }

    public static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    public static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * A finger drag across the view from (x, y) by (dx, dy), in a few moves.
     */
    public static void drag(View view, float x, float y, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }
}
