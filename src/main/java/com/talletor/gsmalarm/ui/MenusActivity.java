/*
 * Shows one alarm device's name and number and lets the user arm, disarm, query or phone it, or
 * open its settings and the command tips. The device arrives serialized in the launching intent's
 * bundle; initView reads it into mDeviceModel, and every click handler and getBundle reuse it, so
 * initView must run before any listener fires. Each action either texts a command to the device
 * number through PhoneUtils.doSendSMSTo or opens NCPortActivity with the device bundle plus a
 * bottom-view type. Calling goes through a confirmation dialog, then a permission check, then, if
 * needed, a runtime permission request whose results come back through onRequestPermissionsResult
 * to PermissionUtils.
 */
package com.talletor.gsmalarm.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.dialog.OptionDialog;
import com.talletor.gsmalarm.helper.UIHelper;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.utils.PermissionUtils;
import com.talletor.gsmalarm.utils.PhoneUtils;
import com.talletor.gsmalarm.utils.StringUtils;
import com.talletor.gsmalarm.view.NCBottomView;

import java.lang.ref.WeakReference;

public class MenusActivity extends BaseActivity {

    private static final String TAG = "MenusActivity";
    /**
     * Created in initView; here it serves only to post the delayed permission request in
     * onClickCallPhone.
     */
    private UIHandler mUIHandler;
    /**
     * Used both when asking for CALL_PHONE and when handing results to PermissionUtils, so the two
     * sites stay matched through this one constant.
     */
    private static final int REQUEST_PERMISSION_CODE = 31;

    /**
     * Device being controlled, read once in initView and passed on unchanged through getBundle to
     * the settings and port screens.
     */
    private DeviceModel mDeviceModel;

    /**
     * These view fields are filled by MenusActivity_ViewBinding from the listed ids and set back
     * to null on unbind, so they are usable only while bound.
     */
    @BindView(R.id.tv_device_number)
    AppCompatTextView mTxtNumber;
    @BindView(R.id.tv_device_name)
    AppCompatTextView mTxtName;
    @BindView(R.id.tv_link)
    AppCompatTextView mTxtLink;
    @BindView(R.id.lay_system_arming)
    FrameLayout mLayArming;
    @BindView(R.id.iv_tips)
    AppCompatImageView mImgTips;
    @BindView(R.id.lay_system_disarming)
    FrameLayout mLayDisArming;
    @BindView(R.id.lay_call)
    FrameLayout mLayCall;
    @BindView(R.id.lay_query)
    FrameLayout mLayQuery;
    @BindView(R.id.lay_menus)
    ConstraintLayout mLayMenus;

    @Override
    protected void onUniqueToolbarSettings() {
        mStatusBarColor = mContext.getResources().getColor(R.color.status_bar_green);
        BarUtils.setStatusBarColor(mActivity, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.status_bar_green));
        mToolbar.setMainTitleSize(17f);
        mToolbar.setRightTitleDrawable(R.mipmap.setting);
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        mToolbar.hideRightTitle(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    public void initView() {
        // The intent is expected to hold a bundle under Constants.BUNDLE_EXTRA with the device
        // under Constants.MODEL_DEVICE, the same key getBundle writes when this screen passes the
        // device on.
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
        if(mDeviceModel == null){
            LogUtils.d("mDeviceModel为空");
        }

        // GABP devices keep only the query tile: arm, disarm and call are hidden, the query tile
        // is pinned to all four edges of mLayMenus so it sits centred, and the support link is
        // constrained to sit below it.
        if(StringUtils.equals(Constants.GABP,mDeviceModel.getDeviceType())){
            mLayArming.setVisibility(View.GONE);
            mLayDisArming.setVisibility(View.GONE);
            mLayCall.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayQuery.getLayoutParams();
            layoutParams.startToStart = mLayMenus.getId();
            layoutParams.endToEnd = mLayMenus.getId();
            layoutParams.topToTop = mLayMenus.getId();
            layoutParams.bottomToBottom = mLayMenus.getId();
            mLayQuery.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams linkLayoutParams=(ConstraintLayout.LayoutParams)mTxtLink.getLayoutParams();
            linkLayoutParams.bottomToBottom = mLayMenus.getId();
            linkLayoutParams.topToBottom = mLayQuery.getId();
            linkLayoutParams.startToStart = mLayMenus.getId();
            linkLayoutParams.endToEnd = mLayMenus.getId();
        }

        // The toolbar title is the device type string itself, such as the value compared against
        // Constants.GA08.
        mToolbar.setMainTitle(mDeviceModel.getDeviceType());
        mUIHandler = new UIHandler(this);

        /**
         * 名称、号码
         */
        mTxtName.setText(getString(R.string.AddName) + ":" + mDeviceModel.getName());
        mTxtNumber.setText(getString(R.string.AddNo) + ":" + mDeviceModel.getNumber());
        /**
         * 技术支持链接到官网
         */
        final CharSequence charSequence = Html.fromHtml("<a href='http://www.support.example/en/qa.html'>" + getString(R.string.TechnicalSupport) + "</a>");
        final SpannableString spannableString = new SpannableString(charSequence);
        // Both spans cover 0 to the full length with SPAN_EXCLUSIVE_EXCLUSIVE, so the whole link
        // text takes the edit colour on a transparent background.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.btn_edit_color)), 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(this, R.color.transparent)), 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtLink.setText(spannableString);
        mTxtLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        if (mToolbar != null) {
            mToolbar.setRightTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings receives a fresh bundle holding the same device.
                    SettingActivity.startActivity(MenusActivity.this, SettingActivity.class, getBundle());
                }
            });
        }

        /**
         * 布防
         */
        mLayArming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arming texts the device directly for GA01P, GA06 and GA08, each with its own
                // model code inserted into the formatter_disarm template; every other type opens
                // NCPortActivity in VIEW_TYPE_DISARM mode, where the user builds the command.
                if (Constants.GA01P.equals(mDeviceModel.getDeviceType())) {
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), String.format(getString(R.string.formatter_disarm), Constants.ARM_GA01P));
                } else if (Constants.GA06.equals(mDeviceModel.getDeviceType())) {
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), String.format(getString(R.string.formatter_disarm), Constants.ARM_GA06));
                } else if (Constants.GA08.equals(mDeviceModel.getDeviceType())) {
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), String.format(getString(R.string.formatter_disarm), Constants.ARM_GA08));
                } else {
                    Bundle bundle = getBundle();
                    bundle.putInt(Constants.NC_BOTTOM_VIEW_TYPE, NCBottomView.VIEW_TYPE_DISARM);
                    NCPortActivity.startActivity(MenusActivity.this, NCPortActivity.class, bundle);
                }
            }
        });

        /**
         * 撤防
         */
        mLayDisArming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disarming opens NCPortActivity for GA08 and GA06 with their own bottom-view
                // types, texts DISARM_GA01P for GA01P, and texts DISARM_GA09 for any other type.
                if (Constants.GA08.equals(mDeviceModel.getDeviceType())) {
                    Bundle bundle = getBundle();
                    bundle.putInt(Constants.NC_BOTTOM_VIEW_TYPE, NCBottomView.VIEW_TYPE_GA08);
                    NCPortActivity.startActivity(MenusActivity.this, NCPortActivity.class, bundle);
                } else if (Constants.GA01P.equals(mDeviceModel.getDeviceType())) {
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), String.format(getString(R.string.formatter_disarm), Constants.DISARM_GA01P));
                } else if (Constants.GA06.equals(mDeviceModel.getDeviceType())) {
                    Bundle bundle = getBundle();
                    bundle.putInt(Constants.NC_BOTTOM_VIEW_TYPE, NCBottomView.VIEW_TYPE_GA06);
                    NCPortActivity.startActivity(MenusActivity.this, NCPortActivity.class, bundle);
                } else {
                    PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), String.format(getString(R.string.formatter_disarm), Constants.DISARM_GA09));
                }
            }
        });

        /**
         * 拨号
         */
        mLayCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCallPhone();
            }
        });

        /**
         * 查询
         */
        mLayQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status string is sent as it stands, with no values formatted into it.
                PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), getString(R.string.formatter_status));
            }
        });

        /**
         * 指令提示
         */
        mImgTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tips open with a null bundle, so that screen gets no device data.
                TipsActivity.startActivity(MenusActivity.this, TipsActivity.class, null);
            }
        });
    }

    /**
     * Builds a new bundle on each call, so a caller can add keys such as NC_BOTTOM_VIEW_TYPE
     * without affecting any other caller.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.MODEL_DEVICE, mDeviceModel);
        return bundle;
    }

    /**
     * Kept as a field so the dialog's own callbacks can dismiss it; each call of onClickCallPhone
     * replaces it with a new dialog.
     */
    private OptionDialog optionDialog;

    /**
     * Asks the user to confirm dialling the device number before any permission is checked or
     * requested.
     */
    private void onClickCallPhone() {
        optionDialog = new OptionDialog(this).builder().setContentView(R.layout.dialog_option);
        optionDialog.setTitle(String.format(mContext.getString(R.string.formatter_dial_hint), mDeviceModel.getNumber()));
        optionDialog.setOnOptionChooseListener(new OptionDialog.OnOptionChooseListener() {
            @Override
            public void onClickSure() {
                optionDialog.dismiss();
                /**
                 * 是否有权限
                 */
                if (checkPermission(Manifest.permission.CALL_PHONE)) {
                    if (PhoneUtils.isPhone()) {
                        PhoneUtils.call(mDeviceModel.getNumber());
                    }
                } else {
                    mUIHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PermissionUtils.requestPermissions(MenusActivity.this, REQUEST_PERMISSION_CODE, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // After a grant the same isPhone check applies before
                                    // dialling.
                                    if (PhoneUtils.isPhone()) {
                                        PhoneUtils.call(mDeviceModel.getNumber());
                                    }
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions) {
                                    // A denial ends the flow with a fixed English message and
                                    // places no call.
                                    UIHelper.showConfirmDialog(MenusActivity.this, "Permission Denied");
                                }
                            });
                        }
                    }, 500);
                }
            }

            @Override
            public void onCancelClick() {
                if (optionDialog != null) {
                    optionDialog.dismiss();
                }
            }
        });
        optionDialog.show();
    }

    /**
     * 检查拨号权限
     *
     * @return ：是否允许访问【权限】
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("checkPermission", "PERMISSION_GRANTED" + ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE));
                return true;
            } else {
                Log.e("checkPermission", "PERMISSION_DENIED" + ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE));
                return false;
            }
        } else {
            Log.e("checkPermission", "M以下" + ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE));
            // Below Android 6 there are no runtime permissions, so this returns true.
            return true;
        }
    }

    /**
     * 申请权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionUtils together with REQUEST_PERMISSION_CODE, the code used when
        // the request was made in onClickCallPhone.
        PermissionUtils.onRequestPermissionsResult(this, REQUEST_PERMISSION_CODE, permissions, grantResults);

    }

    /**
     * Holds the activity only through a WeakReference, and handleMessage adds nothing to the
     * default, so this handler is used here only for postDelayed.
     */
    public static class UIHandler extends Handler {
        private WeakReference<MenusActivity> mWeakReference;

        public UIHandler(MenusActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
