/*
 * Opens the soft keyboard for a view, taking focus first so the keyboard has a target.
 */
package com.talletor.gsmalarm.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void showInputMethod(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; then only the focus changes.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
