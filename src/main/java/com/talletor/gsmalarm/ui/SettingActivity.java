/*
 * Settings menu for one alarm device. The device comes from the launching intent, the menu rows
 * are string resource ids chosen by device type, and tapping a row opens the matching screen or
 * sends an SMS. initView reads the device and sets up the list and pull-to-refresh, initListener
 * creates the adapter and click listener, and initData fills the list and hands it to the adapter,
 * so it needs the adapter to exist already. A row position is mapped back to its resource id
 * through mDataList, and that id picks the target screen plus the mode or menu type put into the
 * bundle. Refresh and load-more gestures only close the spinner after half a second.
 */
package com.talletor.gsmalarm.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.adapter.CommonMenuAdapter;
import com.talletor.gsmalarm.adapter.SettingAdapter;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.utils.PhoneUtils;
import com.talletor.gsmalarm.utils.StringUtils;
import com.talletor.gsmalarm.view.NCBottomView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The Page Activity For Setting
 */
public class SettingActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "SettingActivity";
    private SettingAdapter mAdapter;
    /**
     * Menu rows as string resource ids, in the same order the adapter shows them, so a click at
     * position i refers to mDataList.get(i).
     */
    private List<Integer> mDataList;
    private DeviceModel mDeviceModel;
    private UIHandler mUIHandler;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh) BGARefreshLayout mBGARefreshLayout;

    /**
     * The seven base rows, which every listed device type except GABP starts with.
     */
    private int[] mAlarmSevenItem = {R.string.SettingL1, R.string.SettingL2, R.string.SettingL3, R.string.SettingL4, R.string.SettingL5, R.string.SettingL6, R.string.SettingL7};

    @Override protected void onUniqueToolbarSettings() {
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarAlpha);

        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        mToolbar.setMainTitleSize(17f);
        mToolbar.setLeftTitleText(getString(R.string.back));
        mToolbar.setRightTitleDrawable(R.mipmap.setting);
        mToolbar.hideMainTitle(true);
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        mToolbar.hideRightTitle(true);
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void initView() {
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
        // Throws with this message when the bundle carries no device, before the list is set up; a
        // missing bundle already fails on the line above.
        Objects.requireNonNull(mDeviceModel, "Oops,mDeviceModel is null!!!!");
        LogUtils.d(TAG, mDeviceModel);

        initRefreshLayout();

        // Created here so that the runnable posted by endRefresh runs on this thread's looper.
        mUIHandler = new UIHandler(this);
        //layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initRefreshLayout() {
        mBGARefreshLayout.setDelegate(this);

        // The true argument enables the load-more footer whose text and backgrounds are set next.
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaNormalRefreshViewHolder.setLoadingMoreText("Load More!");
        bgaNormalRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.white);
        bgaNormalRefreshViewHolder.setLoadMoreBackgroundDrawableRes(R.mipmap.load_more);
        bgaNormalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        mBGARefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override public void initData() {
      // A fresh list on each call, so calling initData again does not duplicate rows. Example:
      // GA08 gives the seven base rows plus SettingL114, eight rows; GA09 gives 7 + 5 = 12, and
      // GA06 gives 9.
      mDataList = new ArrayList<>();
      if (mDeviceModel != null) {
        // A device type that matches no case leaves the list empty, so the menu shows no rows.
        switch (mDeviceModel.getDeviceType()) {
          case Constants.GA08:
            addBaseData();
            mDataList.add(R.string.SettingL114);
            break;
          case Constants.GA01P:
            addBaseData();
            mDataList.add(R.string.SettingL114);
            mDataList.add(R.string.SettingL111);
            mDataList.add(R.string.SettingL112);
            mDataList.add(R.string.SettingL113);
            break;
          case Constants.GL09:
            addBaseData();
            mDataList.add(R.string.SettingL8);
            mDataList.add(R.string.SettingL9);
            mDataList.add(R.string.SettingL10);
            mDataList.add(R.string.SettingL110);
            break;
          case Constants.GA09:
            addBaseData();
            mDataList.add(R.string.SettingL10);
            mDataList.add(R.string.SettingL114);
            mDataList.add(R.string.SettingL111);
            mDataList.add(R.string.SettingL112);
            mDataList.add(R.string.SettingL113);
            break;
          case Constants.GA06:
            addBaseData();
            mDataList.add(R.string.SettingL114);
            mDataList.add(R.string.SettingL116);
            break;
          case Constants.GABP:
            // GABP skips the base rows and gets only three of them, SettingL1, SettingL2 and
            // SettingL4, giving three rows.
            mDataList.clear();
            mDataList.add(R.string.SettingL1);
            mDataList.add(R.string.SettingL2);
            mDataList.add(R.string.SettingL4);
            break;
        }
      }
      // mAdapter is created in initListener and must already exist when this runs.
      mAdapter.setData(mDataList);
    }

    private void addBaseData() {
        for (int i = 0; i < mAlarmSevenItem.length; i++) {
            mDataList.add(mAlarmSevenItem[i]);
        }
    }

    @Override public void initListener() {
        // The device type is handed to the adapter before any row data is set.
        mAdapter = new SettingAdapter(mActivity, getLayoutInflater());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setType(mDeviceModel.getDeviceType());
        mAdapter.setOnMenuClickListener(new CommonMenuAdapter.OnMenuItemClickListener() {
            @Override public void onMenuClick(int position) {
                dealClickEvent(position);
            }
        });
    }

    /**
     * Branches compare the row's resource id, not its position, so a row opens the same screen
     * wherever it sits in the list. The bundle always carries the device, and most branches add a
     * mode, a menu type or a bottom-view type for the opened screen.
     */
    private void dealClickEvent(int position) {
        LogUtils.d("点击的 position:" + position);
        int itemId = mDataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.MODEL_DEVICE, mDeviceModel);

        // SettingL1 and SettingL4 open the shared menu screen, with two and three items
        // respectively.
        if (itemId == R.string.SettingL1) {
            bundle.putInt(Constants.MENU_TYPE, CommonMenuActivity.TWO_ITEM_MENU);
            CommonMenuActivity.startActivity(this, CommonMenuActivity.class, bundle);
        } else if (itemId == R.string.SettingL2) {
            // The mode for SettingL2 depends on the device type; types not listed here get
            // MODE_ALARM.
            if (StringUtils.equals(Constants.GA01P, mDeviceModel.getDeviceType())) {
                bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_ALARM_GA01P);
            } else if (StringUtils.equals(Constants.GA08, mDeviceModel.getDeviceType())) {
                bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_ALARM_GA08);
            } else if (StringUtils.equals(Constants.GA06, mDeviceModel.getDeviceType())) {
                bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_ALARM_GA06);
            } else if (StringUtils.equals(Constants.GABP, mDeviceModel.getDeviceType())) {
                bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_ALARM_GABP);
            } else {
                bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_ALARM);
            }
            SmsContentActivity.startActivity(this, SmsContentActivity.class, bundle);
        } else if (itemId == R.string.SettingL3) {
            bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_DEVICE_NAME);
            SmsContentActivity.startActivity(this, SmsContentActivity.class, bundle);
        } else if (itemId == R.string.SettingL4) {
            bundle.putInt(Constants.MENU_TYPE, CommonMenuActivity.THREE_ITEM_MENU);
            CommonMenuActivity.startActivity(this, CommonMenuActivity.class, bundle);
        } else if (itemId == R.string.SettingL5) {
            // SettingL5 and SettingL6 open ReadLogActivity in its time and log modes, which set
            // its range check (0 to 9999, 0 to 100) and its SMS prefix.
            bundle.putInt(Constants.CURR_MODE, ReadLogActivity.MODE_TIME);
            ReadLogActivity.startActivity(this, ReadLogActivity.class, bundle);
        } else if (itemId == R.string.SettingL6) {
            bundle.putInt(Constants.CURR_MODE, ReadLogActivity.MODE_LOG);
            ReadLogActivity.startActivity(this, ReadLogActivity.class, bundle);
        } else if (itemId == R.string.SettingL7) {
            // SettingL7 and SettingL116 both open NCPortActivity, differing only in the
            // bottom-view type.
            bundle.putInt(Constants.NC_BOTTOM_VIEW_TYPE, NCBottomView.VIEW_TYPE_NC);
            NCPortActivity.startActivity(this, NCPortActivity.class, bundle);
        } else if (itemId == R.string.SettingL8) {
            // These rows pass AlarmTimerActivity as the screen class, each with its own mode.
            bundle.putInt(Constants.CURR_MODE, AlarmTimerActivity.MODE_ALARM_TIMER);
            ReadLogActivity.startActivity(this, AlarmTimerActivity.class, bundle);
        } else if (itemId == R.string.SettingL9) {
            bundle.putInt(Constants.CURR_MODE, AlarmTimerActivity.MODE_LOW_VOLTAGE);
            ReadLogActivity.startActivity(this, AlarmTimerActivity.class, bundle);
        } else if (itemId == R.string.SettingL10) {
            // SettingL10 opens no screen: it sends a fixed SMS text, taken from a string resource,
            // straight to the device number.
            PhoneUtils.doSendSMSTo(mActivity, mDeviceModel.getNumber(), getString(R.string.formatter_read_back_alarm_numbers));
        } else if (itemId == R.string.SettingL110) {
            bundle.putInt(Constants.CURR_MODE, AlarmTimerActivity.MODE_OUTPUT_TIME);
            ReadLogActivity.startActivity(this, AlarmTimerActivity.class, bundle);
        } else if (itemId == R.string.SettingL111) {
            bundle.putInt(Constants.CURR_MODE, AlarmTimerActivity.MODE_DELAY_TIME_OF_POWER_LOSS);
            ReadLogActivity.startActivity(this, AlarmTimerActivity.class, bundle);
        } else if (itemId == R.string.SettingL112) {
            bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_POWER_OFF);
            SmsContentActivity.startActivity(this, SmsContentActivity.class, bundle);
        } else if (itemId == R.string.SettingL113) {
            bundle.putInt(Constants.CURR_MODE, SmsContentActivity.MODE_POWER_ON);
            SmsContentActivity.startActivity(this, SmsContentActivity.class, bundle);
        } else if (itemId == R.string.SettingL114) {
            // SettingL114 passes the same MODE_OUTPUT_TIME as SettingL110.
            bundle.putInt(Constants.CURR_MODE, AlarmTimerActivity.MODE_OUTPUT_TIME);
            SmsContentActivity.startActivity(this, AlarmTimerActivity.class, bundle);
        } else if (itemId == R.string.SettingL116) {
            bundle.putInt(Constants.NC_BOTTOM_VIEW_TYPE, NCBottomView.VIEW_TYPE_NC_GA06);
            SmsContentActivity.startActivity(this, NCPortActivity.class, bundle);
        }
    }

    /**
     * No data is reloaded; the refresh header is just closed after the delay in endRefresh.
     */
    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endRefresh();
    }

    /**
     * Schedules the close, then returns false, signalling that no load-more is under way.
     */
    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        endRefresh();
        return false;
    }

    /**
     * Closes the refresh header 500 ms after the gesture, through the handler made in initView, so
     * initView must have run first.
     */
    private void endRefresh() {
        mUIHandler.postDelayed(new Runnable() {
            @Override public void run() {
                mBGARefreshLayout.endRefreshing();
            }
        }, 500);
    }

    /**
     * Holds the activity weakly and adds no message handling; it is used only for postDelayed.
     */
    private static class UIHandler extends Handler {
        private WeakReference<SettingActivity> mActivity;

        public UIHandler(SettingActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
