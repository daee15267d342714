/*
 * Screen that lets the user type one number and send it by SMS to the device's phone number, in
 * one of two modes read from the launching intent's bundle. initView reads the mode and the
 * device, inflates a mode-specific component holding the send button into the bottom container,
 * and sets the input hint. initListener wires the button and asks for the soft keyboard after a
 * short delay. onClickSend checks the number against the mode's range and builds the SMS text from
 * a mode prefix plus the number.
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

/**
 * The Activity For Read Log
 */
public class ReadLogActivity extends BaseActivity {

  @BindView(R.id.lay_bottom) RelativeLayout mLayBottomContainer;
  @BindView(R.id.et_log_time) EditText mEtLogTime;
  /**
   * Not bound by annotation because it lives inside the component inflated in initView, so it is
   * looked up there and stays null until initView has run; initListener depends on that order.
   */
  AppCompatButton mBtnSend;

  private DeviceModel mDeviceModel;
  public static final int MODE_TIME = 0x39;  //57
  public static final int MODE_LOG = 0x3b;  //59
  /**
   * Mode read from the bundle; it picks the layout, the hint, the allowed range and the SMS
   * prefix. Any value other than MODE_TIME or MODE_LOG gets the log layout with no position rule
   * and no hint, and onClickSend then sends nothing.
   */
  private int mCurrMode;

  @Override protected void onUniqueToolbarSettings() {
    mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
    BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarAlpha);

    mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
    mToolbar.setMainTitleSize(17f);
    mToolbar.setMainTitle("");
    mToolbar.showLeftMenus(false);
    mToolbar.hideLeftTitle(false);
    mToolbar.hideRightTitle(true);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_read_log;
  }

  @SuppressWarnings("ConstantConditions")
  @Override public void initView() {
    // The intent must carry this bundle; if it is missing, the getInt call on the next line fails
    // on a null bundle.
    Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
    mCurrMode = bundle.getInt(Constants.CURR_MODE);
    mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);

    int layoutId;
    // Full width and content height; the vertical rule added below pins the component to the
    // bottom in time mode and to the top in log mode.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    switch (mCurrMode) {
      case MODE_TIME:
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutId = R.layout.component_time;
        mEtLogTime.setHint(Constants.ZERO_TO_9999);
        break;
      case MODE_LOG:
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutId = R.layout.component_read_log;
        mEtLogTime.setHint(Constants.ZERO_TO_HUNDRED);
        break;
      default:
        layoutId = R.layout.component_read_log;
        break;
    }
    // Inflated with no root, so it gets no layout params from a parent and the ones built above
    // are set explicitly before it is added.
    View componentView = LayoutInflater.from(mContext).inflate(layoutId, null);
    ViewParent parent = componentView.getParent();
    if (parent != null && parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(componentView);
    }
    componentView.setLayoutParams(layoutParams);
    mBtnSend = componentView.findViewById(R.id.btn_send);
    mLayBottomContainer.addView(componentView);
  }

  @Override public void initData() {
  }

  @Override public void initListener() {
    mBtnSend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onClickSend();
      }
    });

    // The handler binds to the looper of the thread that runs initListener, and the keyboard for
    // the input field is requested 300 ms after the listeners are set.
    UIHandler uiHandler = new UIHandler(this);
    uiHandler.postDelayed(new Runnable() {
      @Override public void run() {
        InputMethodUtil.showInputMethod(mActivity, mEtLogTime);
      }
    }, 300);
  }

  private void onClickSend() {
    // Empty or whitespace-only input only shows a prompt dialog and sends nothing.
    String timeInput = mEtLogTime.getText().toString().trim();
    if (TextUtils.isEmpty(timeInput)) {
      UIHelper.showConfirmDialog(mActivity, getString(R.string.InputText));
    } else {
      int time;
      switch (mCurrMode) {
        case MODE_TIME:
          try {
            time = Integer.parseInt(timeInput);
          } catch (NumberFormatException e) {
            // The field takes digits only, so a number too long for an int is out of range.
            time = Integer.MAX_VALUE;
          }
          // Example: "10000" is rejected with the hint dialog, "42" sends "%#T42", and "-3" parses
          // but fails the lower bound.
          if (time < 0 || time > 9999) {
            UIHelper.showConfirmDialog(mActivity, getString(R.string.hint_time));
            return;
          }
          PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), "%#T" + time);
          break;
        case MODE_LOG:
          try {
            time = Integer.parseInt(timeInput);
          } catch (NumberFormatException e) {
            time = Integer.MAX_VALUE;
          }
          // Range is 0 to 100 here: "100" sends "@#LOG100", while "101" is rejected.
          if (time < 0 || time > 100) {
            UIHelper.showConfirmDialog(mActivity, getString(R.string.hint_log_number));
            return;
          }
          PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), "@#LOG" + time);
          break;
      }
    }
  }

  /**
   * Holds the activity only weakly and adds no message handling of its own, so it serves only to
   * post delayed runnables.
   */
  public static class UIHandler extends Handler {
    private WeakReference<ReadLogActivity> mWeakReference;

    public UIHandler(ReadLogActivity activity) {
      mWeakReference = new WeakReference<>(activity);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  }

}
