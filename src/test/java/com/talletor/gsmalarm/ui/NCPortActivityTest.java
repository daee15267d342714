/*
 * Drives NCPortActivity under Robolectric. Each test starts the screen with a device of one model
 * and a bottom view type. It then taps cells of the top XTableView, reads the texts of the bottom
 * XTableView and presses buttons in nc_bottom_view. Sending is checked with assertSms against
 * NUMBER, and the expected command depends on the bottom view type passed in the start bundle.
 */
package com.talletor.gsmalarm.ui;

import android.os.Bundle;
import android.view.View;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.view.BorderTextView;
import com.talletor.gsmalarm.view.XTableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talletor.gsmalarm.AppTestSupport.*;
import static org.junit.Assert.*;

/**
 * The port screen: columns per model, marking ports, "all no" and the command each bottom type sends.
 */
@RunWith(RobolectricTestRunner.class)
public class NCPortActivityTest {

    private static final String NUMBER = "5551234";

    /**
     * The view type goes into the same bundle as the device, under NC_BOTTOM_VIEW_TYPE, so it is
     * in place before start creates the activity.
     */
    private static NCPortActivity ports(String type, int viewType) {
        Bundle bundle = bundle(device(type));
        bundle.putInt(Constants.NC_BOTTOM_VIEW_TYPE, viewType);
        return start(NCPortActivity.class, bundle);
    }

    private static XTableView table(NCPortActivity ports, int id) {
        return ports.findViewById(id);
    }

    private static BorderTextView cell(NCPortActivity ports, int id, int column) {
        return table(ports, id).getBorderChildAt(column);
    }

    private static String bottom(NCPortActivity ports, int column) {
        return cell(ports, R.id.table_bottom, column).getText().toString();
    }

    private static void tap(NCPortActivity ports, int... columns) {
        for (int column : columns) {
            click(cell(ports, R.id.table_top, column));
        }
    }

    /**
     * Buttons are looked up inside nc_bottom_view, so their ids only need to be unique within that
     * layout.
     */
    private static View button(NCPortActivity ports, int id) {
        return ports.findViewById(R.id.nc_bottom_view).findViewById(id);
    }

    /** Top cells are numbered port labels, bottom cells (the indicating table) start at "0". */
    @Test
    public void bothTablesGetTheModelsColumnCount() {
        String[] types = {"GA08", "GA06", "GA01P", "GA09", "GABP"};
        // Expected column counts, index for index with types; GA09 and GABP both have 8.
        int[] columns = {7, 5, 1, 8, 8};
        for (int i = 0; i < types.length; i++) {
            NCPortActivity ports = ports(types[i], 1);
            assertEquals(types[i], columns[i], table(ports, R.id.table_top).getChildCount());
            assertEquals(types[i], columns[i], table(ports, R.id.table_bottom).getChildCount());
            // The last top label equals the column count, so labels run from 1: GA08's column 6
            // reads "7".
            int last = columns[i] - 1;
            assertEquals(String.valueOf(columns[i]), cell(ports, R.id.table_top, last).getText().toString());
            assertEquals("0", bottom(ports, last));
        }

        // A new column count replaces the cells; the old ones leave the row.
        NCPortActivity ports = ports("GA09", 1);
        table(ports, R.id.table_top).setColumn(3);
        assertEquals(3, table(ports, R.id.table_top).getChildCount());
    }

    @Test
    public void tappingMarksPortsAllNoClearsAndSendSendsTheChosenPorts() {
        NCPortActivity ports = ports("GA09", 1);
        tap(ports, 1, 4, 6);
        assertTrue(cell(ports, R.id.table_top, 1).isChosen());
        assertEquals("1", bottom(ports, 4));
        // Tapping column 6 a second time clears its choice and its bottom cell goes back to "0",
        // leaving only columns 1 and 4 chosen.
        tap(ports, 6);
        assertFalse(cell(ports, R.id.table_top, 6).isChosen());
        assertEquals("0", bottom(ports, 6));
        assertEquals("0", bottom(ports, 0));
        // The chosen columns 1 and 4 carry labels 2 and 5, so the sequence sent is "25".
        click(button(ports, R.id.btn_send));
        assertSms(ports, NUMBER, String.format(ports.getString(R.string.formatter_nc_sequence), "25"));

        click(button(ports, R.id.btn_all_no));
        for (int column = 0; column < 8; column++) {
            assertFalse(cell(ports, R.id.table_top, column).isChosen());
            assertEquals("0", bottom(ports, column));
        }
        // With nothing chosen the sequence sent is "0", not an empty string.
        click(button(ports, R.id.btn_send));
        assertSms(ports, NUMBER, String.format(ports.getString(R.string.formatter_nc_sequence), "0"));
    }

    @Test
    public void relayTypeSendsChosenPortsOtherTypesSendTheBottomRow() {
        NCPortActivity relay = ports("GA06", 0x6e);
        tap(relay, 1, 4);
        click(button(relay, R.id.btn_send));
        assertSms(relay, NUMBER, "%#RELAY25");

        // View type 2 sends the whole bottom row instead: eight cells with columns 1 and 4 set
        // give "01001000".
        NCPortActivity arm = ports("GA09", 2);
        tap(arm, 1, 4);
        click(button(arm, R.id.btn_send));
        assertSms(arm, NUMBER, String.format(arm.getString(R.string.formatter_disarm_sequence), "01001000"));
    }
}
