/*
 * Sends a device the list of phone numbers it should use, as one SMS. initView reads the target
 * device and the mode from the intent bundle and fills the three input hints; the send button runs
 * onClickSave, which builds the message and hands it to PhoneUtils.doSendSMSTo addressed to the
 * device's stored number.
 */
package com.talletor.gsmalarm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.helper.UIHelper;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.utils.PhoneUtils;

public class AlarmNumberActivity extends BaseActivity {

    @BindView(R.id.et_phone_one)
    EditText mEtNumberOne;
    @BindView(R.id.et_phone_two)
    EditText mEtNumberTwo;
    @BindView(R.id.et_phone_thr)
    EditText mEtNumberThree;
    @BindView(R.id.btn_send)
    AppCompatButton mBtnSend;
    private int mCurrMode;
    private DeviceModel mDeviceModel;
    /**
     * Only PHONE is compared against mCurrMode; every other value, SMS included, gets the "@#"
     * header.
     */
    public static final int PHONE = 0x11;
    public static final int SMS = 0x13;

    @Override
    protected void onUniqueToolbarSettings() {
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        mToolbar.setMainTitleSize(17f);
        mToolbar.setRightTitleDrawable(R.mipmap.setting);
        mToolbar.setMainTitle("");
        // init option menus
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        mToolbar.hideRightTitle(true);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
        // getInt returns 0 when CURR_MODE is missing, which matches neither constant, so such a
        // launch sends the "@#" header.
        mCurrMode = bundle.getInt(Constants.CURR_MODE);
        // Each hint fills formatter_require with a field label and a Required or Optional tag;
        // only the first field is actually enforced.
        mEtNumberOne.setHint(String.format(getString(R.string.formatter_require), "Number0", getString(R.string.Required)));
        mEtNumberTwo.setHint(String.format(getString(R.string.formatter_require), "Number1", getString(R.string.Optional)));
        mEtNumberThree.setHint(String.format(getString(R.string.formatter_require), "Number2", getString(R.string.Optional)));
    }

    /**
     * Empty optional fields are skipped with no placeholder, so in PHONE mode with "123", an empty
     * second field and "456" the message is "&#123#456" and the third number takes the second
     * slot.
     */
    private void onClickSave() {
        // content: header + number0 [+ "#" + number1] [+ "#" + number2]
        String header = mCurrMode == PHONE ? "&#" : "@#";
        StringBuilder builder = new StringBuilder(header);
        String first = mEtNumberOne.getText().toString().trim();
        String second = mEtNumberTwo.getText().toString().trim();
        String third = mEtNumberThree.getText().toString().trim();

        // first field
        if (!TextUtils.isEmpty(first)) {
            builder.append(first);
        } else {
            // Nothing is sent when the first number is empty, whatever the other two fields hold.
            UIHelper.showConfirmDialog(mActivity, getString(R.string.please_input_number));
            return;
        }
        // second field
        if (!TextUtils.isEmpty(second)) {
            builder.append("#");
            builder.append(second);
        }
        // third field
        if (!TextUtils.isEmpty(third)) {
            builder.append("#");
            builder.append(third);
        }
        LogUtils.d("sms content :" + builder.toString());
        // The message goes to the device's own number, not to the numbers typed in.
        PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), builder.toString());
    }

    @Override
    public void initListener() {
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSave();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_number;
    }
}
