/*
 * Starts ReadLogActivity and AlarmTimerActivity in a given curr_mode with a GL09 device, types
 * into et_log_time and presses the send button in lay_bottom. Accepted values are checked as the
 * SMS sent to NUMBER. Refused ones are checked as a dialog titled with the range hint or
 * InputText, with no activity started.
 */
package com.talletor.gsmalarm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.talletor.gsmalarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talletor.gsmalarm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm time and log reading (ReadLogActivity) and the timers (AlarmTimerActivity): commands and range checks.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSettingsTest {

    private static final String NUMBER = "5551234";

    private static <T extends Activity> T open(Class<T> screen, int mode) {
        Bundle bundle = bundle(device("GL09"));
        bundle.putInt("curr_mode", mode);
        return start(screen, bundle);
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_log_time)).setText(text);
        click(activity.findViewById(R.id.lay_bottom).findViewById(R.id.btn_send));
    }

    private static void assertRefused(Activity activity, String text, int hint) {
        send(activity, text);
        assertEquals(activity.getString(hint), dialogTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void readLogSendsTimeAndLogWithinRange() {
        ReadLogActivity time = open(ReadLogActivity.class, ReadLogActivity.MODE_TIME);
        send(time, "42");
        assertSms(time, NUMBER, "%#T42");
        send(time, "9999");
        assertSms(time, NUMBER, "%#T9999");
        // The time limit is 9999, so 10000 fails the range check; the 11-digit value gets the same
        // range hint, not the empty-input one.
        assertRefused(time, "10000", R.string.hint_time);
        assertRefused(time, "12345678901", R.string.hint_time);
        // A single space is treated as no input.
        assertRefused(time, " ", R.string.InputText);

        ReadLogActivity log = open(ReadLogActivity.class, ReadLogActivity.MODE_LOG);
        send(log, "5");
        assertSms(log, NUMBER, "@#LOG5");
        send(log, "100");
        assertSms(log, NUMBER, "@#LOG100");
        // Log counts run up to 100, so 101 and the 11-digit value are both refused with
        // hint_log_number.
        assertRefused(log, "101", R.string.hint_log_number);
        assertRefused(log, "99999999999", R.string.hint_log_number);
        assertRefused(log, "", R.string.InputText);
    }

    @Test
    public void alarmTimerSendsEachModesCommandAndChecksRanges() {
        AlarmTimerActivity delay = open(AlarmTimerActivity.class, AlarmTimerActivity.MODE_ALARM_TIMER);
        send(delay, "7");
        assertSms(delay, NUMBER, "%#DT7");
        send(delay, "10");
        assertSms(delay, NUMBER, "%#DT10");
        // The delay limit is 10; "x" is not a number and gets the same InputText dialog as empty
        // input.
        assertRefused(delay, "11", R.string.hint_alarm_timer);
        assertRefused(delay, "x", R.string.InputText);
        assertRefused(delay, "", R.string.InputText);

        AlarmTimerActivity voltage = open(AlarmTimerActivity.class, AlarmTimerActivity.MODE_LOW_VOLTAGE);
        send(voltage, "12");
        // The voltage goes out with one decimal, so 12 becomes "12.0"; 2 and 15.5 lie outside the
        // accepted range.
        assertSms(voltage, NUMBER, "%#LV12.0");
        assertRefused(voltage, "2", R.string.hint_low_voltage);
        assertRefused(voltage, "15.5", R.string.hint_low_voltage);

        AlarmTimerActivity output = open(AlarmTimerActivity.class, AlarmTimerActivity.MODE_OUTPUT_TIME);
        send(output, "30");
        assertSms(output, NUMBER, "%#VARM30");

        AlarmTimerActivity powerLoss = open(AlarmTimerActivity.class, AlarmTimerActivity.MODE_DELAY_TIME_OF_POWER_LOSS);
        // Leading zeros are dropped: "007" is sent as 7 after "@#PFT".
        send(powerLoss, "007");
        assertSms(powerLoss, NUMBER, "@#PFT7");
    }
}
