/*
 * Lets the user mark ports in two aligned tables and send the result to the device as an SMS.
 * initView reads the device and a bottom-view mode from the bundle that MenusActivity builds. It
 * sizes both tables to the same column count for the model, then links each top cell to the bottom
 * cell at the same position. The mode decides which buttons NCBottomView shows and which table and
 * template the send button turns into the SMS text.
 */
package com.talletor.gsmalarm.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.PhoneUtils;
import com.talletor.gsmalarm.view.BorderTextView;
import com.talletor.gsmalarm.view.NCBottomView;
import com.talletor.gsmalarm.view.XTableView;

public class NCPortActivity extends BaseActivity {

    @BindView(R.id.table_top)
    XTableView mTableTop;
    @BindView(R.id.table_bottom)
    XTableView mTableBottom;
    @BindView(R.id.nc_bottom_view)
    NCBottomView mNCBottomView;

    private DeviceModel mDeviceModel;
    //当前底部view的类型
    private int mCurrBottomViewType = NCBottomView.VIEW_TYPE_NC;

    @Override
    protected void onUniqueToolbarSettings() {
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        mToolbar.setMainTitleSize(17f);
        mToolbar.setLeftTitleDrawable(R.mipmap.back);
        mToolbar.setLeftTitleText(getString(R.string.back));
        mToolbar.setMainTitle("");
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        mToolbar.hideRightTitle(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ports_setting;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
        // Bundle.getInt returns 0 when the key is absent, and that value then goes through the
        // switch below.
        mCurrBottomViewType = bundle.getInt(Constants.NC_BOTTOM_VIEW_TYPE);

        // Both tables get the same column count, so a position in one table always has a partner
        // in the other: 7 for GA08, 5 for GA06, 1 for GA01P and 8 for any other type.
        if (Constants.GA08.equals(mDeviceModel.getDeviceType())) {
            mTableBottom.setColumn(7);
            mTableTop.setColumn(7);
        } else if (Constants.GA06.equals(mDeviceModel.getDeviceType())) {
            mTableBottom.setColumn(5);
            mTableTop.setColumn(5);
        } else if (Constants.GA01P.equals(mDeviceModel.getDeviceType())) {
            mTableBottom.setColumn(1);
            mTableTop.setColumn(1);
        } else {
            mTableBottom.setColumn(8);
            mTableTop.setColumn(8);
        }

        mTableTop.setOnChildClickListener(new XTableView.OnChildClickListener() {
            @Override
            public void onChildClick(int pos) {
                // Tapping top cell pos sets bottom cell pos to str_one if the top cell is now
                // chosen and to str_zero otherwise; if either cell is null, the tap changes
                // nothing.
                BorderTextView chosenTextView = mTableTop.getBorderChildAt(pos);
                BorderTextView canChangedTextView = mTableBottom.getBorderChildAt(pos);
                if (chosenTextView != null && canChangedTextView != null) {
                    if (chosenTextView.isChosen()) {
                        canChangedTextView.setText(R.string.str_one);
                    } else {
                        canChangedTextView.setText(R.string.str_zero);
                    }
                }
            }
        });

        // Each known mode is passed through unchanged; any other value, including 0 from a missing
        // key, shows the GA08 layout while mCurrBottomViewType keeps the unknown value.
        switch (mCurrBottomViewType) {
            case NCBottomView.VIEW_TYPE_NC:
                mNCBottomView.setViewType(NCBottomView.VIEW_TYPE_NC);
                break;
            case NCBottomView.VIEW_TYPE_DISARM:
                mNCBottomView.setViewType(NCBottomView.VIEW_TYPE_DISARM);
                break;
            case NCBottomView.VIEW_TYPE_GA06:
                mNCBottomView.setViewType(NCBottomView.VIEW_TYPE_GA06);
                break;
            case NCBottomView.VIEW_TYPE_GA08:
                mNCBottomView.setViewType(NCBottomView.VIEW_TYPE_GA08);
                break;
            case NCBottomView.VIEW_TYPE_NC_GA06:
                mNCBottomView.setViewType(NCBottomView.VIEW_TYPE_NC_GA06);
                break;
            default:
                mNCBottomView.setViewType(NCBottomView.VIEW_TYPE_GA08);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mNCBottomView.setOnAllNoClickListener(new NCBottomView.OnBtnNoClickListener() {
            @Override
            public void onBtnNoClick() {
                // The "all no" button clears the chosen state in both tables.
                mTableBottom.resetChildState();
                mTableTop.resetChildState();
            }
        });

        mNCBottomView.setOnBtnSendClickListener(new NCBottomView.OnBtnSendClickListener() {
            @Override
            public void onBtnSendClick() {
                String smsContent;
                // NC mode puts the top table's chosen-port sequence into formatter_nc_sequence;
                // NC_GA06 appends that same sequence to a fixed prefix; every other mode puts the
                // bottom table's line sequence into formatter_disarm_sequence.
                if(mCurrBottomViewType == NCBottomView.VIEW_TYPE_NC){
                    String ncSequence = mTableTop.getChosenPortSequence();
                    smsContent = String.format(getString(R.string.formatter_nc_sequence), ncSequence);
                }else if(mCurrBottomViewType == NCBottomView.VIEW_TYPE_NC_GA06){
                    smsContent = "%#RELAY" + mTableTop.getChosenPortSequence();
                }else{
                    String bottomSequence = mTableBottom.getLineSequence();
                    smsContent = String.format(getString(R.string.formatter_disarm_sequence), bottomSequence);
                }
                // The built text is sent to the device number carried in the bundle.
                PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), smsContent);
            }
        });
    }

}
