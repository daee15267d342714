/*
 * Screen that sends one SMS command to a stored device. initView reads the mode and the
 * DeviceModel from the launching Intent's bundle. A click on the send button then maps the mode to
 * a command prefix, appends the trimmed text and hands the message and the device's number to
 * PhoneUtils. initData has nothing to do.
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
import com.talletor.gsmalarm.utils.PhoneUtils;

/**
 * Sets a text the device sends or shows: the mode from "curr_mode" picks the command, and the typed
 * text follows it. Example: "Garage" in MODE_DEVICE_NAME sends "%#NAMEGarage".
 */
public class SmsContentActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_send)
    AppCompatButton mBtnSend;

    private DeviceModel mDeviceModel;
    private int mCurrMode;

    /**
     * Mode values the launcher puts under Constants.CURR_MODE; each maps to one prefix in
     * onClickSend, and any other value sends nothing.
     */
    public static final int MODE_DEVICE_NAME = 0x1f;
    public static final int MODE_ALARM = 0x20;
    public static final int MODE_POWER_OFF = 0x21;
    public static final int MODE_POWER_ON = 0x22;
    public static final int MODE_ALARM_GA01P = 0x141;
    public static final int MODE_ALARM_GA06 = 0x142;
    public static final int MODE_ALARM_GA08 = 0x143;
    public static final int MODE_ALARM_GABP = 0x144;

    @Override
    protected void onUniqueToolbarSettings() {
        // These status bar and toolbar colors replace the base screen's; the main title is left
        // empty, the left title shows and the right one is hidden.
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        mToolbar.setMainTitleSize(17f);
        mToolbar.setMainTitle("");
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        mToolbar.hideRightTitle(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_content;
    }

    @Override
    public void initView() {
        // IActivityLifecycle order runs initView before initListener, so mCurrMode and
        // mDeviceModel are set before any click reads them; a launch without this bundle extra
        // fails here with a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        mCurrMode = bundle.getInt(Constants.CURR_MODE);
        mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
    }

    @Override
    public void initListener() {
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSend();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Empty text only shows a prompt; an unknown mode sends nothing.
     */
    private void onClickSend() {
        // Trimmed, so text of only spaces counts as empty and surrounding spaces never reach the
        // message.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIHelper.showConfirmDialog(mActivity, getString(R.string.InputText));
            return;
        }
        String header;
        switch (mCurrMode) {
            case MODE_DEVICE_NAME:
                header = "%#NAME";
                break;
            case MODE_ALARM:
                header = "%#ALM";
                break;
            case MODE_POWER_OFF:
                header = "%#POFF";
                break;
            case MODE_POWER_ON:
                header = "%#PON";
                break;
            case MODE_ALARM_GA01P:
                header = "%#ALMP";
                break;
            case MODE_ALARM_GA06:
                header = "%#ALM6";
                break;
            case MODE_ALARM_GA08:
                header = "%#ALM8";
                break;
            case MODE_ALARM_GABP:
                header = "%#ALMB";
                break;
            default:
                return;
        }
        // With MODE_ALARM_GA06 and the text 123, this sends %#ALM6123 to the device's stored
        // number.
        PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), header + content);
    }
}
