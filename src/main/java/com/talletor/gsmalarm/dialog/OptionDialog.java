/*
 * Wraps a Dialog that shows a given layout with a title and two buttons and reports the button
 * clicks to a listener. Calls go in order: builder() creates the Dialog and fixes its window
 * position and size, then setContentView(layoutId) inflates the layout, finds the title and
 * buttons, and wires their clicks. A title or listener can be set before or after setContentView,
 * because initView reapplies the stored title and the click handlers read the listener when
 * clicked.
 */
package com.talletor.gsmalarm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.utils.SizeUtils;

public class OptionDialog {
    /**
     * Held as the Activity given to the constructor and used for both the Dialog theme and
     * inflation.
     */
    private Context mContext;
    private Dialog mOptionDialog;
    private View mDialogView;
    private int mLayoutId;

    private AppCompatButton mBtnNo;
    private AppCompatButton mBtnYes;
    private AppCompatTextView mTvTitle;

    private OnOptionChooseListener mOnOptionChooseListener;
    private String mTitle;

    public OptionDialog(Activity context) {
        this.mContext = context;
    }

    /**
     * Must run before setContentView and setCanceledOnTouchOutSide, which use mOptionDialog
     * without a null check.
     */
    public OptionDialog builder() {
        mOptionDialog = new Dialog(mContext, R.style.daily_reward_dialog);
        setDialogPosition();
        return this;
    }

    public void setOnOptionChooseListener(OnOptionChooseListener listener) {
        this.mOnOptionChooseListener = listener;
    }

    /**
     * The buttons do not close the dialog themselves; an implementation must call dismiss when it
     * wants that.
     */
    public interface OnOptionChooseListener {
        void onCancelClick();

        void onClickSure();
    }

    public OptionDialog setContentView(int layoutId) {
        this.mLayoutId = layoutId;
        initView();
        return this;
    }

    /**
     * Stored so a title given before setContentView is applied in initView; after that, it is also
     * written straight to the view.
     */
    public void setTitle(String title) {
        this.mTitle = title;
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setCanceledOnTouchOutSide(boolean isCancel) {
        mOptionDialog.setCanceledOnTouchOutside(isCancel);
    }

    public void show() {
        if (mOptionDialog != null) {
            mOptionDialog.show();
        }
    }

    public void dismiss() {
        if (mOptionDialog != null && mOptionDialog.isShowing()) {
            mOptionDialog.dismiss();
        }
    }

    private void initView() {
        // Inflated with no parent and set as the dialog's whole content; the window size comes
        // from setDialogPosition.
        mDialogView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mOptionDialog.setContentView(mDialogView);
        mTvTitle = mDialogView.findViewById(R.id.tv_title);
        mBtnNo = mDialogView.findViewById(R.id.btn_cancel);
        mBtnYes = mDialogView.findViewById(R.id.btn_sure);
        // Applies a title stored by an earlier setTitle call; an empty or null title leaves the
        // layout's own text.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        initClick();
    }

    /**
     * Each handler reads mOnOptionChooseListener when clicked, so a listener set after
     * setContentView still gets clicks, and with none set a click does nothing.
     */
    private void initClick() {
        if (mBtnYes != null) {
            mBtnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOptionChooseListener != null) {
                        mOnOptionChooseListener.onClickSure();
                    }
                }
            });
        }

        if (mBtnNo != null) {
            mBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOptionChooseListener != null) {
                        mOnOptionChooseListener.onCancelClick();
                    }
                }
            });
        }
    }

    /**
     * 设置dialog的位置和大小
     */
    private void setDialogPosition() {
        // With TOP gravity, lp.y is an offset down from the top: 240 dp, with a window 287 dp wide
        // and 120 dp high, each converted to pixels by SizeUtils.dp2px.
        Window window = mOptionDialog.getWindow();
        window.setGravity(Gravity.TOP);  // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.alpha_in_out);  // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();  // 获取对话框当前的参数值
        lp.y = SizeUtils.dp2px(240);
        lp.width = SizeUtils.dp2px(287);
        lp.height = SizeUtils.dp2px(120);
        window.setAttributes(lp);

    }
}
