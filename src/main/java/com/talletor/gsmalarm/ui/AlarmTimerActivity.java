/*
 * Sends one timing or voltage setting to an alarm device by SMS. initView reads the mode and the
 * device from the intent bundle, sets the input hint for that mode, and inflates a bottom
 * component into mLayBottomContainer, taking mBtnSend from it; initListener attaches to mBtnSend,
 * so it must run after initView. Tapping send runs onClickSend, which validates the text according
 * to the mode, builds a command with a mode-specific prefix and passes it to
 * PhoneUtils.doSendSMSTo with the device's number.
 */
package com.talletor.gsmalarm.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.helper.UIHelper;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.InputMethodUtil;
import com.talletor.gsmalarm.utils.PhoneUtils;

import java.lang.ref.WeakReference;

public class AlarmTimerActivity extends BaseActivity {

    @BindView(R.id.et_log_time)
    EditText mEtLogTime;
    private int mCurrMode;
    private DeviceModel mDeviceModel;
    /**
     * Passed in under CURR_MODE; each mode selects a hint here and a validation and prefix in
     * onClickSend.
     */
    public static final int MODE_ALARM_TIMER = 0x39;
    public static final int MODE_LOW_VOLTAGE = 0x3b;  // low voltage
    public static final int MODE_OUTPUT_TIME = 0x3d;
    public static final int MODE_DELAY_TIME_OF_POWER_LOSS = 0x3f;
    @BindView(R.id.lay_bottom)
    RelativeLayout mLayBottomContainer;
    /**
     * Not bound by ButterKnife; initView takes it from the inflated bottom component.
     */
    AppCompatButton mBtnSend;


    @Override
    protected void onUniqueToolbarSettings() {
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        mToolbar.setMainTitleSize(17f);
        mToolbar.setMainTitle("");
        // init option menus
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        mToolbar.hideRightTitle(true);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        mCurrMode = bundle.getInt(Constants.CURR_MODE);
        mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
        // component_time is the default; only a mode outside the four constants switches to
        // component_read_log.
        int layoutId = R.layout.component_time;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The four known modes pin the component to the top of the container; other modes keep
        // params without a rule.
        switch (mCurrMode) {
            case MODE_ALARM_TIMER: // Alarm timer
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mEtLogTime.setHint(Constants.ZERO_TO_TEN);
                break;
            case MODE_LOW_VOLTAGE: // low voltage
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mEtLogTime.setHint(Constants.THREE_TO_FIFTEEN);
                break;
            case MODE_OUTPUT_TIME:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mEtLogTime.setHint(Constants.ZERO_TO_60S);
                break;
            case MODE_DELAY_TIME_OF_POWER_LOSS:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mEtLogTime.setHint(Constants.ZERO_TO_300S);
                break;
            default:
                layoutId = R.layout.component_read_log;
        }
        // Inflating with a null root leaves the view without a parent and ignores the root's
        // layout attributes, so the params are set explicitly below.
        View componentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        ViewParent parent = componentView.getParent();
        // addView throws for a view that already has a parent, so any existing parent is detached
        // first.
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(componentView);
            }
        }
        componentView.setLayoutParams(params);
        // Both component layouts need a btn_send view; otherwise mBtnSend stays null and
        // initListener fails.
        mBtnSend = componentView.findViewById(R.id.btn_send);
        mLayBottomContainer.addView(componentView);
    }

    @Override
    public void initListener() {
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSend();
            }
        });
        // The handler is used only to post the delayed keyboard request; it handles no messages of
        // its own.
        UIHandler handler = new UIHandler(this);
        // After 300 ms the soft keyboard is requested for the input field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showInputMethod(mActivity, mEtLogTime);
            }
        }, 300);
    }

    @Override
    public void initData() {

    }

    private void onClickSend() {
        String smsContent;
        String logTime = mEtLogTime.getText().toString().trim();
        // Empty or whitespace-only input stops here with the InputText dialog before any mode is
        // checked.
        if (TextUtils.isEmpty(logTime)) {
            UIHelper.showConfirmDialog(mActivity, getString(R.string.InputText));
            return;
        }
        else{
            int inputLogTime;
        // 判断当前的类型 checking current mode
        switch (mCurrMode) {
            // The value must be a whole number from 0 to 10: "7" sends "%#DT7", "11" shows
            // hint_alarm_timer, "abc" shows InputText.
            case MODE_ALARM_TIMER:
                // %#DT 报警延时 (0~10)
                try {
                    inputLogTime = Integer.parseInt(logTime);
                } catch (NumberFormatException e) {
                    UIHelper.showConfirmDialog(mActivity, getString(R.string.InputText));
                    return;
                }
                if (inputLogTime < 0 || inputLogTime > 10) {
                    UIHelper.showConfirmDialog(mActivity, getString(R.string.hint_alarm_timer));
                    return;
                }
                smsContent = "%#DT" + inputLogTime;
                PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), smsContent);
                break;
            // The trimmed text is appended as typed without parsing, so "45" sends "%#VARM45".
            case MODE_OUTPUT_TIME:
                // %#VARM 有警电平输出时间
                try {
                    smsContent = "%#VARM" + logTime;
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), smsContent);
                } catch (Exception e) {
                    UIHelper.showConfirmDialog(mActivity, getString(R.string.InputText));
                }
                break;
            // Parsing drops leading zeros, so "030" sends "@#PFT30"; non-integer text shows
            // InputText.
            case MODE_DELAY_TIME_OF_POWER_LOSS:
                // @#PFT 断电延时
                try {
                    inputLogTime = Integer.parseInt(logTime);
                    smsContent = "@#PFT" + inputLogTime;
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), smsContent);
                } catch (Exception e) {
                    UIHelper.showConfirmDialog(mActivity, getString(R.string.InputText));
                }
                break;
            // Accepts 3 to 15 inclusive; the parsed float is appended, so "12" sends "%#LV12.0"
            // and "2.5" shows hint_low_voltage.
            case MODE_LOW_VOLTAGE:
                // %#LV 电压低于 N 有警 (3~15)
                try {
                    float voltage = Float.parseFloat(logTime);
                    if (voltage < 3 || voltage > 15) {
                        UIHelper.showConfirmDialog(mActivity, getString(R.string.hint_low_voltage));
                        return;
                    }
                    smsContent = "%#LV" + voltage;
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), smsContent);
                } catch (Exception e) {
                    UIHelper.showConfirmDialog(mActivity, getString(R.string.InputText));
                    return;
                }
                break;
            // Modes outside the four constants send nothing.
            default:
                break;
        }
    }}

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_delay_timer;
    }

    /**
     * A static nested handler that holds the activity only through a WeakReference and leaves
     * message handling to Handler.
     */
    public static class UIHandler extends Handler {

        private WeakReference<AlarmTimerActivity> mWeakReference;

        public UIHandler(AlarmTimerActivity activity) {
            this.mWeakReference = new WeakReference<AlarmTimerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
