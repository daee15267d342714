/*
 * Drives the device menu screen under Robolectric for devices of several model types. Each case
 * starts MenusActivity with a bundled device, taps a row and checks what went out: SMS intents on
 * the screen's queue, calls on the application's queue, port screens with a bottom-view type, or
 * permission requests. Which of these a row does depends on the device type string.
 */
package com.talletor.gsmalarm.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.talletor.gsmalarm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device menu: what it shows, arm, disarm, call, query, tips and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusActivityTest {

    /**
     * The permission array that requests and results are compared against.
     */
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};

    private static MenusActivity menus(String type) {
        return start(MenusActivity.class, bundle(device(type)));
    }

    private static String text(MenusActivity menus, int id) {
        return ((TextView) menus.findViewById(id)).getText().toString();
    }

    private static void tap(MenusActivity menus, int id) {
        click(menus.findViewById(id));
    }

    /**
     * Fills formatter_disarm with a port string; the expected SMS for arming and for disarming are
     * both built this way.
     */
    private static String disarm(MenusActivity menus, String ports) {
        return String.format(menus.getString(R.string.formatter_disarm), ports);
    }

    /**
     * Asserts that the port screen was opened for this device with the bottom type, and starts it.
     */
    private static void assertPorts(MenusActivity menus, int type) {
        // Peeked, not taken, so next can still consume the same intent and start the port screen.
        Bundle extra = shadowOf(menus).peekNextStartedActivity().getBundleExtra(Constants.BUNDLE_EXTRA);
        assertEquals(type, extra.getInt(Constants.NC_BOTTOM_VIEW_TYPE));
        assertEquals("5551234", ((DeviceModel) extra.getSerializable(Constants.MODEL_DEVICE)).getNumber());
        next(menus, NCPortActivity.class);
    }

    private static void assertCalled() {
        // PhoneUtils.call starts the call from the application context, so the intent is queued on
        // the application, not on the menu screen.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no call placed", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());
    }

    /**
     * Opens the call dialog and confirms it.
     */
    private static void sayYes(MenusActivity menus) {
        tap(menus, R.id.lay_call);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    @Test
    public void tapOnAListedDeviceShowsItsMenuAndGabpShowsOnlyQuery() throws Exception {
        // This case goes through the list, whose static tap mode another class may have left
        // changed.
        resetListMode();
        device("GA09").save();
        MainActivity main = start(MainActivity.class, (Bundle) null);
        ListView list = main.findViewById(R.id.swipe_menu_list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        MenusActivity menus = next(main, MenusActivity.class);
        // The toolbar's middle title shows the device type.
        assertEquals("GA09", ((TextView) field(menus.findViewById(R.id.toolbar), "mTxtMiddleTitle")).getText().toString());
        assertEquals("name:Home", text(menus, R.id.tv_device_name));
        assertEquals("number:5551234", text(menus, R.id.tv_device_number));
        assertEquals(menus.getString(R.string.TechnicalSupport), text(menus, R.id.tv_link));
        assertEquals(View.VISIBLE, menus.findViewById(R.id.lay_system_arming).getVisibility());
        assertEquals(View.VISIBLE, menus.findViewById(R.id.lay_call).getVisibility());

        // For GABP only the query row stays visible.
        MenusActivity gabp = menus("GABP");
        assertEquals(View.GONE, gabp.findViewById(R.id.lay_system_arming).getVisibility());
        assertEquals(View.GONE, gabp.findViewById(R.id.lay_system_disarming).getVisibility());
        assertEquals(View.GONE, gabp.findViewById(R.id.lay_call).getVisibility());
        assertEquals(View.VISIBLE, gabp.findViewById(R.id.lay_query).getVisibility());
    }

    @Test
    public void armSendsThePortsOfGa01pGa06Ga08AndOpensPortsForOthers() {
        // Each pair is a model and the port string its arm SMS must carry: one port for GA01P,
        // five for GA06, seven for GA08.
        String[][] sms = {{"GA01P", "1"}, {"GA06", "11111"}, {"GA08", "1111111"}};
        for (String[] each : sms) {
            MenusActivity menus = menus(each[0]);
            tap(menus, R.id.lay_system_arming);
            assertSms(menus, "5551234", disarm(menus, each[1]));
        }
        MenusActivity ga09 = menus("GA09");
        tap(ga09, R.id.lay_system_arming);
        // GA09 arms by opening the port screen with bottom type 2 instead of sending an SMS.
        assertPorts(ga09, 2);
    }

    @Test
    public void disarmOpensPortsForGa08Ga06AndSendsZerosForOthers() {
        MenusActivity ga08 = menus("GA08");
        tap(ga08, R.id.lay_system_disarming);
        // Disarm opens the port screen with bottom type 4 for GA08 and 3 for GA06.
        assertPorts(ga08, 4);
        MenusActivity ga06 = menus("GA06");
        tap(ga06, R.id.lay_system_disarming);
        assertPorts(ga06, 3);
        MenusActivity ga01p = menus("GA01P");
        tap(ga01p, R.id.lay_system_disarming);
        // GA01P and GA09 disarm by SMS with every port zero: one zero for GA01P, eight for GA09.
        assertSms(ga01p, "5551234", disarm(ga01p, "0"));
        MenusActivity ga09 = menus("GA09");
        tap(ga09, R.id.lay_system_disarming);
        assertSms(ga09, "5551234", disarm(ga09, "00000000"));
    }

    @Test
    public void callConfirmsTheNumberNoClosesAndYesCallsWhenPermitted() {
        MenusActivity menus = menus("GA09");
        tap(menus, R.id.lay_call);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.format(menus.getString(R.string.formatter_dial_hint), "5551234"), dialogTitle());
        click(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog without placing a call.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        sayYes(menus);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertCalled();
        // With the permission already held, yes calls at once and requests nothing.
        assertNull(shadowOf(menus).getLastRequestedPermission());
    }

    /**
     * Asserts that CALL_PHONE was asked for (code 31) once the 500 ms delay ran, and takes the request screen.
     */
    private static void assertAsked(MenusActivity menus) {
        // The request is posted with a 500 ms delay; idling for that long runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowActivity.PermissionsRequest request = shadowOf(menus).getLastRequestedPermission();
        assertEquals(31, request.requestCode);
        assertArrayEquals(CALL, request.requestedPermissions);
        // Robolectric records a permission request as a started activity with this action; exactly
        // one must be queued.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(menus).getNextStartedActivity().getAction());
        assertNull(shadowOf(menus).getNextStartedActivity());
    }

    /** Without CALL_PHONE, yes asks for it 500 ms later; a grant calls, a refusal shows Permission Denied. */
    @Test
    public void callWithoutPermissionAsksThenCallsOrShowsDenied() {
        MenusActivity granted = menus("GA09");
        sayYes(granted);
        // Right after yes, before the delay has run, nothing has been asked for yet.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertAsked(granted);
        // Feeds back the user's answer under the same request code 31.
        granted.onRequestPermissionsResult(31, CALL, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCalled();

        MenusActivity denied = menus("GA09");
        sayYes(denied);
        assertAsked(denied);
        denied.onRequestPermissionsResult(31, CALL, new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal shows a dialog titled Permission Denied and places no call.
        assertEquals("Permission Denied", dialogTitle());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void querySendsStatus() {
        MenusActivity menus = menus("GA09");
        tap(menus, R.id.lay_query);
        assertSms(menus, "5551234", menus.getString(R.string.formatter_status));
    }

    @Test
    public void tipsImageOpensTheCommandTips() {
        MenusActivity menus = menus("GA09");
        tap(menus, R.id.iv_tips);
        // The tips screen is opened with no bundle extra.
        assertNull(shadowOf(menus).peekNextStartedActivity().getBundleExtra(Constants.BUNDLE_EXTRA));
        TipsActivity tips = next(menus, TipsActivity.class);
        assertEquals(tips.getString(R.string.command_tips),
                ((TextView) tips.findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void settingsButtonOpensSettingsForThisDevice() throws Exception {
        MenusActivity menus = menus("GA09");
        click((View) field(menus.findViewById(R.id.toolbar), "mTxtRightTitle"));
        DeviceModel passed = (DeviceModel) shadowOf(menus).peekNextStartedActivity()
                .getBundleExtra(Constants.BUNDLE_EXTRA).getSerializable(Constants.MODEL_DEVICE);
        assertEquals("Home", passed.getName());
        assertEquals("5551234", passed.getNumber());
        assertEquals("GA09", passed.getDeviceType());
        SettingActivity setting = next(menus, SettingActivity.class);
        // The intent is started without being parcelled, so the settings screen holds the very
        // instance the menu passed.
        assertSame(passed, field(setting, "mDeviceModel"));
        // The settings list for this device must hold 12 items.
        assertEquals(12, ((RecyclerView) setting.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
