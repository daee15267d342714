/*
 * Drives the device list screen through Robolectric against the LitePal store. Devices are saved
 * straight to the database, MainActivity is started, and taps, drags and key presses are sent to
 * its views. Screens the list opens are taken from the shadow's started-activity queue and started
 * by hand, and their result codes are fed back with receiveResult. Toolbar parts are reached by
 * private field name through reflection, so renaming those fields breaks these checks.
 */
package com.talletor.gsmalarm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import static com.talletor.gsmalarm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device list: list, add, edit, delete, refresh and exit, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The list's tap mode is static, so each case starts from the normal mode whatever the last
     * case left.
     */
    @Before
    public void listMode() throws Exception {
        resetListMode();
    }

    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.swipe_menu_list_view);
    }

    private static String rowText(MainActivity main, int row, int id) {
        return ((TextView) list(main).getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * The toolbar keeps its parts in private fields; this reads one by name, looking in
     * superclasses too.
     */
    private static View toolbarView(MainActivity main, String name) throws Exception {
        return (View) field(main.findViewById(R.id.toolbar), name);
    }

    @Test
    public void listShowsStoredDevicesAndEditButtonOnlyWithDevices() throws Exception {
        // A null bundle goes out as a null BUNDLE_EXTRA, so the screen starts with no passed data.
        MainActivity empty = start(MainActivity.class, (Bundle) null);
        assertEquals(0, list(empty).getCount());
        // With no stored device the toolbar's left container is gone; once two are stored it must
        // be visible.
        assertEquals(View.GONE, toolbarView(empty, "mLeftContainer").getVisibility());

        device("GA09").save();
        new DeviceModel("Shop", "5559876", "GA08").save();
        MainActivity main = start(MainActivity.class, (Bundle) null);
        assertEquals(2, list(main).getCount());
        // Rows follow save order, so the second saved device is row 1.
        assertEquals("Shop", rowText(main, 1, R.id.tv_device_name));
        assertEquals("5559876", rowText(main, 1, R.id.tv_device_phone));
        // The row's icon must be created from the resource that matches the GA08 type.
        assertEquals(R.mipmap.icon_ga08, shadowOf(((android.widget.ImageView) list(main).getChildAt(1)
                .findViewById(R.id.iv_device)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, toolbarView(main, "mLeftContainer").getVisibility());
    }

    private static AddDeviceActivity openAdd(MainActivity main) {
        click(main.findViewById(R.id.txt_add_device));
        // Peeking leaves the intent queued so next can still take and start it; curr_mode 1 marks
        // an add, while a row tap in edit mode sends 0.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(1, intent.getBundleExtra(Constants.BUNDLE_EXTRA).getInt("curr_mode"));
        return next(main, AddDeviceActivity.class);
    }

    /**
     * Walks the tree depth first and clicks each TextView whose text equals the title, which
     * switches the tab strip to that model's page.
     */
    private static void tapTitle(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            click(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapTitle(((ViewGroup) view).getChildAt(i), title);
            }
        }
    }

    /**
     * The save action is the toolbar's right title, reached through its private field.
     */
    private static void save(AddDeviceActivity add, String name, String number) throws Exception {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(number);
        click((View) field(add.findViewById(R.id.toolbar), "mTxtRightTitle"));
    }

    /**
     * The add screen only sets a result and finishes; this hands that result code back to the
     * list, after which the list must show the changed rows.
     */
    private static void returnTo(MainActivity main, AddDeviceActivity add) {
        assertTrue(add.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, AddDeviceActivity.class), shadowOf(add).getResultCode(), null);
        idle();
    }

    @Test
    public void addSavesTheDeviceWithTheTappedModelAndListsIt() throws Exception {
        MainActivity main = start(MainActivity.class, (Bundle) null);
        AddDeviceActivity add = openAdd(main);
        // Taps the GA06 tab so the saved device takes that model rather than the page shown first.
        tapTitle(add.findViewById(R.id.magic_indicator), "GA06");
        save(add, "Garage", "5550001");

        assertEquals(AddDeviceActivity.RESULT_CODE_ADD, shadowOf(add).getResultCode());
        List<DeviceModel> stored = LitePal.findAll(DeviceModel.class);
        assertEquals(1, stored.size());
        assertEquals("Garage", stored.get(0).getName());
        assertEquals("5550001", stored.get(0).getNumber());
        assertEquals("GA06", stored.get(0).getDeviceType());
        returnTo(main, add);
        assertEquals(1, list(main).getCount());
        assertEquals("Garage", rowText(main, 0, R.id.tv_device_name));
    }

    @Test
    public void addScreenRecreatedAfterRotationKeepsTheModelPageAndSavesIt() throws Exception {
        MainActivity main = start(MainActivity.class, (Bundle) null);
        click(main.findViewById(R.id.txt_add_device));
        ActivityController<AddDeviceActivity> controller = Robolectric.buildActivity(
                AddDeviceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        tapTitle(controller.get().findViewById(R.id.magic_indicator), "GA06");
        // Destroys and rebuilds the screen as a rotation does; the chosen model page must come
        // back through saved state.
        controller.recreate();
        idle();
        AddDeviceActivity add = controller.get();
        ViewPager pager = add.findViewById(R.id.view_pager);
        // instantiateItem hands back the fragment already attached for the current page, so its
        // image shows which model is active after the rebuild.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals(R.mipmap.icon_ga06_real, shadowOf(((ImageView) page.getView()
                .findViewById(R.id.iv_device)).getDrawable()).getCreatedFromResId());
        save(add, "Garage", "5550001");
        assertEquals("GA06", LitePal.findAll(DeviceModel.class).get(0).getDeviceType());
    }

    @Test
    public void addWithEmptyNameThenEmptyNumberShowsHintsAndSavesNothing() throws Exception {
        AddDeviceActivity add = openAdd(start(MainActivity.class, (Bundle) null));
        // A name of only a space counts as empty, so the name hint shows before the number is
        // checked.
        save(add, " ", "5550001");
        assertEquals(add.getString(R.string.TipName), dialogTitle());
        save(add, "Garage", "");
        assertEquals(add.getString(R.string.TipNo), dialogTitle());
        // Both tries must leave the screen open and store nothing.
        assertFalse(add.isFinishing());
        assertTrue(LitePal.findAll(DeviceModel.class).isEmpty());
    }

    @Test
    public void editUpdatesTheDeviceKeepsItsModelAndEndsEditMode() throws Exception {
        // Two devices share a name, so the edit must change only the row tapped, not every device
        // called Shop.
        new DeviceModel("Shop", "5559876", "GA08").save();
        new DeviceModel("Shop", "5550000", "GA09").save();
        MainActivity main = start(MainActivity.class, (Bundle) null);
        View editButton = toolbarView(main, "mImgEdit");
        // Edit mode hides the edit button until an edit result comes back.
        click(editButton);
        assertEquals(View.GONE, editButton.getVisibility());

        // In edit mode a row tap opens the add screen with curr_mode 0 instead of the device menu.
        list(main).performItemClick(list(main).getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(0, intent.getBundleExtra(Constants.BUNDLE_EXTRA).getInt("curr_mode"));
        // Android hands the screen a parcelled copy of the device.
        Parcel parcel = Parcel.obtain();
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Starting from the unparcelled intent gives the screen its own copy of the device, not
        // the object the list holds.
        AddDeviceActivity edit = start(AddDeviceActivity.class, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        assertEquals("Shop", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("5559876", ((EditText) edit.findViewById(R.id.et_phone)).getText().toString());
        save(edit, "Shop 2", "5559999");

        assertEquals(AddDeviceActivity.RESULT_CODE_EDIT, shadowOf(edit).getResultCode());
        List<DeviceModel> stored = LitePal.findAll(DeviceModel.class);
        assertEquals(2, stored.size());
        assertEquals("Shop 2", stored.get(0).getName());
        assertEquals("5559999", stored.get(0).getNumber());
        // The model type is not edited here and must stay as stored.
        assertEquals("GA08", stored.get(0).getDeviceType());
        // Another device of the same name keeps its own values.
        assertEquals("Shop", stored.get(1).getName());
        assertEquals("5550000", stored.get(1).getNumber());
        assertEquals("GA09", stored.get(1).getDeviceType());
        // The returned edit result ends edit mode: the button shows again and a row tap opens the
        // device menu.
        returnTo(main, edit);
        assertEquals(View.VISIBLE, editButton.getVisibility());
        assertEquals("Shop 2", rowText(main, 0, R.id.tv_device_name));
        list(main).performItemClick(list(main).getChildAt(0), 0, 0);
        assertEquals(MenusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeLeftThenDeleteRemovesTheDevice() {
        device("GA09").save();
        new DeviceModel("Shop", "5559876", "GA08").save();
        MainActivity main = start(MainActivity.class, (Bundle) null);
        ListView list = list(main);
        View row = list.getChildAt(1);
        // Drags from 20 px inside the right edge of the second row, 250 px to the left in four
        // moves, to slide that row's menu out.
        drag(list, row.getWidth() - 20, row.getTop() + row.getHeight() / 2f, -250, 0);
        // The swiped row holds its content at index 0 and its menu at index 1; the menu's first
        // item is the delete button.
        TextView delete = (TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getChildAt(0);
        assertTrue(delete.isShown());
        assertEquals("Delete", delete.getText().toString());
        click(delete);

        List<DeviceModel> stored = LitePal.findAll(DeviceModel.class);
        assertEquals(1, stored.size());
        // Deleting row 1 leaves only the device saved first.
        assertEquals("Home", stored.get(0).getName());
        assertEquals(1, list.getCount());
        assertEquals("Home", rowText(main, 0, R.id.tv_device_name));
    }

    @Test
    public void pullToRefreshAndLoadMoreEndAfterHalfASecond() {
        MainActivity main = start(MainActivity.class, (Bundle) null);
        BGARefreshLayout refresh = main.findViewById(R.id.bga_refresh);
        // Pulling 600 px down from near the top starts a refresh; the screen ends it after a 500
        // ms delay, which idleFor runs.
        drag(refresh, refresh.getWidth() / 2f, 10, 0, 600);
        assertTrue(refresh.isRefreshing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(refresh.isRefreshing());

        // A 300 px upward drag from near the bottom starts loading more, which must also end after
        // 500 ms.
        drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() - 10, 0, -300);
        assertTrue(refresh.isRefreshing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void backShowsTheToastThenASecondBackWithinTheWindowExits() throws Exception {
        MainActivity main = start(MainActivity.class, (Bundle) null);
        // The first back only shows the exit hint toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.click_to_exit), ShadowToast.getTextOfLatestToast());
        // The window runs on the wall clock: a back 1.6 s later only shows the toast again.
        Thread.sleep(1600);
        // Clears recorded toasts so the next check sees a toast shown by the second back, not the
        // first.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.click_to_exit), ShadowToast.getTextOfLatestToast());

        // This manager turns System.exit into an exception so the JVM keeps running;
        // checkPermission is empty so that restoring the old manager is allowed.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This back comes right after the previous one, inside the 1.5 s window, so the screen
            // must call System.exit(0).
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("a second back within 1.5 s must end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
