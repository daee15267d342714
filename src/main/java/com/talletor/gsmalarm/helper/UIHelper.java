/*
 * Shows a confirm dialog with the given text near the top of the screen; it does not close on an
 * outside touch, and either button just dismisses it.
 */
package com.talletor.gsmalarm.helper;

import android.app.Activity;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.dialog.OptionDialog;

public class UIHelper {

    /**
     * 确认弹框的设置
     */
    public static void showConfirmDialog(Activity activity, String text) {
        // builder must come before setContentView, which uses the Dialog that builder creates; the
        // listener below reads this effectively final local.
        OptionDialog dialog = new OptionDialog(activity).builder()
                .setContentView(R.layout.dialog_sure);
        dialog.setTitle(text);
        dialog.setCanceledOnTouchOutSide(false);
        dialog.setOnOptionChooseListener(new OptionDialog.OnOptionChooseListener() {
            @Override
            public void onClickSure() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
