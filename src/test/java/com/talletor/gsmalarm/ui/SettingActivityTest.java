/*
 * Exercises SettingActivity and the screens its rows open under Robolectric. A device of a given
 * model goes into the start bundle. Rows of the RecyclerView are checked by their text and
 * clicked, and the next started intent is read to check the target class, its mode extra and that
 * the same device object goes along. Further tests follow a row into CommonMenuActivity,
 * AlarmNumberActivity or SmsContentActivity and fill EditTexts. They then check the SMS sent to
 * NUMBER or, on bad input, a dialog title and that nothing was started.
 */
package com.talletor.gsmalarm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talletor.gsmalarm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings list per model, the screen each row opens, and the alarm number, alarm mode and SMS content jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static final String NUMBER = "5551234";

    private static SettingActivity settings(String type) {
        return start(SettingActivity.class, bundle(device(type)));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Scrolling and idling first make the RecyclerView bind the holder;
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, which
     * would throw on itemView.
     */
    private static View row(Activity activity, int position) {
        list(activity).scrollToPosition(position);
        idle();
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertRows(String type, int... texts) {
        SettingActivity settings = settings(type);
        assertEquals(type, texts.length, list(settings).getAdapter().getItemCount());
        for (int i = 0; i < texts.length; i++) {
            String text = ((TextView) row(settings, i).findViewById(R.id.tv_menu)).getText().toString();
            // Only the first line is compared, since some rows append a second line with the
            // SettingL1141 text.
            assertEquals(type + " row " + i, settings.getString(texts[i]), text.split("\n")[0]);
        }
    }

    /**
     * Clicks the row and takes the next started intent; its extras sit in a bundle under
     * BUNDLE_EXTRA, holding the mode int under key and the device under MODEL_DEVICE.
     */
    private static void assertOpens(SettingActivity settings, int position, Class<?> screen, String key, int value) {
        click(row(settings, position));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertNotNull("row " + position + " opened nothing", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Bundle extra = intent.getBundleExtra(Constants.BUNDLE_EXTRA);
        assertEquals("row " + position, value, extra.getInt(key));
        // assertSame demands the very device instance the settings screen received, not merely an
        // equal one.
        assertSame(settings.getIntent().getBundleExtra(Constants.BUNDLE_EXTRA).getSerializable(Constants.MODEL_DEVICE),
                extra.getSerializable(Constants.MODEL_DEVICE));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void eachModelListsItsRowsInOrder() {
        int[] base = {R.string.SettingL1, R.string.SettingL2, R.string.SettingL3, R.string.SettingL4,
                R.string.SettingL5, R.string.SettingL6, R.string.SettingL7};
        // GA09 gets the seven base rows plus five, twelve in all, so positions 0 to 11 are valid
        // in the tests below.
        assertRows("GA09", concat(base, R.string.SettingL10, R.string.SettingL114, R.string.SettingL111,
                R.string.SettingL112, R.string.SettingL113));
        assertRows("GL09", concat(base, R.string.SettingL8, R.string.SettingL9, R.string.SettingL10, R.string.SettingL110));
        assertRows("GA01P", concat(base, R.string.SettingL114, R.string.SettingL111, R.string.SettingL112, R.string.SettingL113));
        assertRows("GA06", concat(base, R.string.SettingL114, R.string.SettingL116));
        assertRows("GA08", concat(base, R.string.SettingL114));
        // GABP alone skips base rows and keeps only SettingL1, SettingL2 and SettingL4.
        assertRows("GABP", R.string.SettingL1, R.string.SettingL2, R.string.SettingL4);

        SettingActivity ga09 = settings("GA09");
        // GA09 shows this second line on rows 7 and 11, while GA01P's SettingL113 row, at position
        // 10, has none.
        String newOnly = "\n" + ga09.getString(R.string.SettingL1141);
        assertEquals(ga09.getString(R.string.SettingL10) + newOnly,
                ((TextView) row(ga09, 7).findViewById(R.id.tv_menu)).getText().toString());
        assertEquals(ga09.getString(R.string.SettingL113) + newOnly,
                ((TextView) row(ga09, 11).findViewById(R.id.tv_menu)).getText().toString());
        SettingActivity ga01p = settings("GA01P");
        assertEquals(ga01p.getString(R.string.SettingL113),
                ((TextView) row(ga01p, 10).findViewById(R.id.tv_menu)).getText().toString());
    }

    private static int[] concat(int[] base, int... more) {
        int[] all = java.util.Arrays.copyOf(base, base.length + more.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    /** GA09's rows in order, then the rows and SettingL2 modes only other models have. */
    @Test
    public void eachRowOpensItsScreenWithItsModeAndTheDevice() {
        SettingActivity ga09 = settings("GA09");
        assertOpens(ga09, 0, CommonMenuActivity.class, "sub_menu_type", 2);
        assertOpens(ga09, 1, SmsContentActivity.class, "curr_mode", 0x20);
        assertOpens(ga09, 2, SmsContentActivity.class, "curr_mode", 0x1f);
        assertOpens(ga09, 3, CommonMenuActivity.class, "sub_menu_type", 3);
        assertOpens(ga09, 4, ReadLogActivity.class, "curr_mode", ReadLogActivity.MODE_TIME);
        assertOpens(ga09, 5, ReadLogActivity.class, "curr_mode", ReadLogActivity.MODE_LOG);
        assertOpens(ga09, 6, NCPortActivity.class, Constants.NC_BOTTOM_VIEW_TYPE, 1);
        // Row 7 opens no screen; it sends the read-back command straight from the settings list.
        click(row(ga09, 7));
        assertSms(ga09, NUMBER, ga09.getString(R.string.formatter_read_back_alarm_numbers));
        assertOpens(ga09, 8, AlarmTimerActivity.class, "curr_mode", 0x3d);
        assertOpens(ga09, 9, AlarmTimerActivity.class, "curr_mode", 0x3f);
        assertOpens(ga09, 10, SmsContentActivity.class, "curr_mode", 0x21);
        assertOpens(ga09, 11, SmsContentActivity.class, "curr_mode", 0x22);

        SettingActivity gl09 = settings("GL09");
        // GL09's positions 7, 8 and 10 are its SettingL8, SettingL9 and SettingL110 rows; the last
        // opens the same 0x3d mode as GA09's SettingL114 row.
        assertOpens(gl09, 7, AlarmTimerActivity.class, "curr_mode", 0x39);
        assertOpens(gl09, 8, AlarmTimerActivity.class, "curr_mode", 0x3b);
        assertOpens(gl09, 10, AlarmTimerActivity.class, "curr_mode", 0x3d);
        SettingActivity ga06 = settings("GA06");
        // GA06's row 8, SettingL116, opens the port screen with view type 0x6e, the relay type.
        assertOpens(ga06, 8, NCPortActivity.class, Constants.NC_BOTTOM_VIEW_TYPE, 0x6e);
        // Row 1 picks a SmsContentActivity mode per model: 0x20 on GA09, 0x141 on GA01P, 0x142 on
        // GA06, 0x143 on GA08 and 0x144 on GABP.
        assertOpens(ga06, 1, SmsContentActivity.class, "curr_mode", 0x142);
        assertOpens(settings("GA01P"), 1, SmsContentActivity.class, "curr_mode", 0x141);
        assertOpens(settings("GA08"), 1, SmsContentActivity.class, "curr_mode", 0x143);
        assertOpens(settings("GABP"), 1, SmsContentActivity.class, "curr_mode", 0x144);
    }

    /**
     * Opens a GA09 settings row that leads to CommonMenuActivity and checks its row count before
     * returning it; row 0 gives two rows, row 3 gives three.
     */
    private static CommonMenuActivity menu(int settingsRow, int rows) {
        SettingActivity settings = settings("GA09");
        click(row(settings, settingsRow));
        CommonMenuActivity menu = next(settings, CommonMenuActivity.class);
        assertEquals(rows, list(menu).getAdapter().getItemCount());
        return menu;
    }

    @Test
    public void alarmNumbersSmsRowSendsAllThreeNumbers() {
        CommonMenuActivity menu = menu(0, 2);
        click(row(menu, 0));
        AlarmNumberActivity numbers = next(menu, AlarmNumberActivity.class);
        type(numbers, R.id.et_phone_one, "111");
        type(numbers, R.id.et_phone_two, "222");
        type(numbers, R.id.et_phone_thr, "333");
        click(numbers.findViewById(R.id.btn_send));
        assertSms(numbers, NUMBER, "@#111#222#333");
    }

    /** The call row's header, optional numbers left out, and a required first number. */
    @Test
    public void alarmNumbersCallRowOptionalAndRequiredNumbers() {
        CommonMenuActivity menu = menu(0, 2);
        click(row(menu, 0));
        AlarmNumberActivity sms = next(menu, AlarmNumberActivity.class);
        // Spaces around the number are trimmed, and the blank second and third numbers are left
        // out entirely, giving "@#111".
        type(sms, R.id.et_phone_one, " 111 ");
        click(sms.findViewById(R.id.btn_send));
        assertSms(sms, NUMBER, "@#111");

        // The second menu row uses "&" instead of "@"; the blank second number is dropped, so 444
        // and 666 follow each other directly.
        click(row(menu, 1));
        AlarmNumberActivity call = next(menu, AlarmNumberActivity.class);
        type(call, R.id.et_phone_one, "444");
        type(call, R.id.et_phone_thr, "666");
        click(call.findViewById(R.id.btn_send));
        assertSms(call, NUMBER, "&#444#666");

        // An empty first number is refused even though the third is filled in.
        type(call, R.id.et_phone_one, "");
        click(call.findViewById(R.id.btn_send));
        assertEquals(call.getString(R.string.please_input_number), dialogTitle());
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    @Test
    public void alarmModeRowsSendTheirItemNumber() {
        CommonMenuActivity menu = menu(3, 3);
        String format = menu.getString(R.string.formatter_sms_alarm);
        for (int i = 0; i < 3; i++) {
            click(row(menu, i));
            // Item i fills the format with "%#M" and i + 1, so the three rows send modes 1, 2 and
            // 3.
            assertSms(menu, NUMBER, String.format(format, "%#M", i + 1));
        }
    }

    @Test
    public void smsContentRowSendsTheTypedTextAndRejectsEmptyText() {
        SettingActivity settings = settings("GA09");
        // GA09's row 2 opens SmsContentActivity with mode 0x1f, whose header is "%#NAME".
        click(row(settings, 2));
        SmsContentActivity content = next(settings, SmsContentActivity.class);
        type(content, R.id.et_content, " Garage ");
        click(content.findViewById(R.id.btn_send));
        // The text is trimmed before the header is put in front, so " Garage " becomes
        // "%#NAMEGarage".
        assertSms(content, NUMBER, "%#NAMEGarage");

        // Text of only spaces counts as empty after trimming and brings up the InputText dialog
        // instead.
        type(content, R.id.et_content, "  ");
        click(content.findViewById(R.id.btn_send));
        assertEquals(content.getString(R.string.InputText), dialogTitle());
        assertNull(shadowOf(content).getNextStartedActivity());
    }

    @Test
    public void eachSmsContentModeSendsItsOwnCommand() {
        int[] modes = {SmsContentActivity.MODE_ALARM, SmsContentActivity.MODE_POWER_OFF,
                SmsContentActivity.MODE_POWER_ON, SmsContentActivity.MODE_ALARM_GA01P,
                SmsContentActivity.MODE_ALARM_GA06, SmsContentActivity.MODE_ALARM_GA08,
                SmsContentActivity.MODE_ALARM_GABP};
        String[] headers = {"%#ALM", "%#POFF", "%#PON", "%#ALMP", "%#ALM6", "%#ALM8", "%#ALMB"};
        for (int i = 0; i < modes.length; i++) {
            // Every mode starts with a GA09 device, so the header comes from curr_mode alone, not
            // from the model.
            Bundle bundle = bundle(device("GA09"));
            bundle.putInt("curr_mode", modes[i]);
            SmsContentActivity content = start(SmsContentActivity.class, bundle);
            type(content, R.id.et_content, "Hi");
            click(content.findViewById(R.id.btn_send));
            assertSms(content, NUMBER, headers[i] + "Hi");
        }
    }
}
