/*
 * Shows a short vertical list of menu rows, built from string-resource ids, for one device and
 * acts on taps. initView reads the device and the menu type from the launching intent's bundle.
 * initListener creates the adapter and click listener, and initData fills that adapter with the
 * row set matching mMenuType, so setDataList needs mAdapter to exist first. Two-row menus open
 * AlarmNumberActivity in SMS or PHONE mode, and three-row menus pass an SMS for the device's
 * number to PhoneUtils. Pull-to-refresh and load-more only close the indicator after half a
 * second.
 */
package com.talletor.gsmalarm.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.adapter.CommonMenuAdapter;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.utils.PhoneUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonMenuActivity extends BaseActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.bga_refresh)
    BGARefreshLayout mBGARefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CommonMenuAdapter mAdapter;
    private UIHandler mUIHandler;
    private DeviceModel mDeviceModel;

    /** 当前菜单类型 */
    private int mMenuType = THREE_ITEM_MENU;

    /**
     * These values match what a caller stores under Constants.MENU_TYPE. Any other value,
     * including the missing-key default 0, leaves mMenuType at three rows.
     */
    public static final int TWO_ITEM_MENU = 2;
    public static final int THREE_ITEM_MENU = 3;

    /**
     * With source retention this check only applies at lint time. Nothing enforces it at run time.
     */
    @IntDef({TWO_ITEM_MENU, THREE_ITEM_MENU})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuType{}

    /** 当前菜单项数据 */
    private List<Integer> mMenuItemList;
    /**
     * Points at one of the two id arrays below. It stays null if initListData matches no case, and
     * setDataList then returns without touching the adapter.
     */
    private int[] mCurrDataResArr;

    /**
     * Order matters: row 0 opens the number screen in SMS mode, any other row in PHONE mode.
     */
    private int[] mAlarmTwoItem = new int[] {
            R.string.SettingL11,
            R.string.SettingL12,
    };

    /**
     * The tapped index plus one goes into the SMS text, so the first row sends 1 and the third
     * sends 3.
     */
    private int[] mAlarmThreeItem = new int[] {
            R.string.SettingL41,
            R.string.SettingL42,
            R.string.SettingL43,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_menu;
    }

    @Override
    public void initView() {
        // Created before the refresh layout is wired, so endRefresh always has a handler to post
        // to.
        mUIHandler = new UIHandler(this);
        initRefreshLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Without a bundle, mDeviceModel stays null and the menu keeps its three-row default.
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        if (bundle != null) {
            mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
            // A missing key reads as 0, which matches neither case below, so THREE_ITEM_MENU is
            // kept.
            int subMenuType = bundle.getInt(Constants.MENU_TYPE, 0);
            switch (subMenuType) {
                case THREE_ITEM_MENU:
                    mMenuType = THREE_ITEM_MENU;
                    break;

                case TWO_ITEM_MENU:
                    mMenuType = TWO_ITEM_MENU;
                    break;
            }
        }

    }

    @Override
    public void initListener() {
        // The adapter is created here rather than in initData, and setDataList calls
        // mAdapter.setData, so this must run before the list is filled.
        mAdapter = new CommonMenuAdapter(mActivity, getLayoutInflater());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnMenuClickListener(new CommonMenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuClick(int pos) {
                dealClickEvent(pos);
            }
        });
    }


    private void dealClickEvent(int pos) {
        LogUtils.d("点击的 position:" + pos);
        // mMenuType is fixed once in initView, so every tap on this screen takes the same branch.
        switch (mMenuType) {
            case TWO_ITEM_MENU:
                dealTwoItemClick(pos);
                break;

            case THREE_ITEM_MENU:
                dealThreeItemClick(pos);
                break;
        }
    }

    /**
     * The device record is passed on unchanged; the row index only picks the mode value.
     */
    private void dealTwoItemClick(int pos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.MODEL_DEVICE, mDeviceModel);
        if (pos == 0) {
            bundle.putInt(Constants.CURR_MODE, AlarmNumberActivity.SMS);
        } else {
            bundle.putInt(Constants.CURR_MODE, AlarmNumberActivity.PHONE);
        }
        AlarmNumberActivity.startActivity(CommonMenuActivity.this,
                AlarmNumberActivity.class, bundle);
    }

    private void dealThreeItemClick(int pos) {
        String deviceNumber = mDeviceModel.getNumber();
        // The format resource receives two arguments, a literal token and the 1-based row number,
        // so a tap on pos 1 sends 2. The recipient is the device's stored number.
        PhoneUtils.doSendSMSTo(mActivity, deviceNumber,
                String.format(getString(R.string.formatter_sms_alarm), "%#M", pos+1));
    }

    private void initRefreshLayout() {
        mBGARefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("Load More!");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.white);
        refreshViewHolder.setLoadMoreBackgroundDrawableRes(R.mipmap.load_more);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initData() {
        initListData(mMenuType);
    }

    private void initListData(@MenuType int menuType) {
        switch (menuType) {
            case TWO_ITEM_MENU:
                mCurrDataResArr = mAlarmTwoItem;
                break;

            case THREE_ITEM_MENU:
                mCurrDataResArr = mAlarmThreeItem;
                break;
        }
        setDataList();
    }

    /**
     * 放入数据到 menu item list
     */
    private void setDataList() {
        // Guards against a menu type that set no array.
        if (mCurrDataResArr == null) {
            return;
        }
        final int length = mCurrDataResArr.length;

        // The list is reused across calls, so it is cleared rather than appended to; otherwise
        // rows would appear twice. The initial capacity of 3 fits the larger menu.
        if (mMenuItemList == null) {
            mMenuItemList = new ArrayList<>(3);
        } else {
            mMenuItemList.clear();
        }

        for (int i = 0; i < length; i++) {
            mMenuItemList.add(mCurrDataResArr[i]);
        }

        // The adapter is handed the same list instance each time.
        mAdapter.setData(mMenuItemList);
    }

    @Override
    protected void onUniqueToolbarSettings() {
        // 设置状态栏颜色
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        // Uses the alpha held in mStatusBarAlpha, unlike the fixed color above it.
        BarUtils.setStatusBarColor(mActivity, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        mToolbar.setMainTitleSize(21);
        mToolbar.setLeftTitleText(getString(R.string.back));
        // Leaves the main title blank.
        mToolbar.setMainTitle("");
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // There is nothing to reload, so a refresh only ends the spinner.
        endRefresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is handled exactly like refresh: it only closes the indicator.
        endRefresh();
        return false;
    }

    private void endRefresh() {
        // The 500 ms delay keeps the indicator visible briefly before endRefreshing hides it.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBGARefreshLayout.endRefreshing();
            }
        }, 500);
    }

    /**
     * Holds the activity only through a weak reference, and adds nothing to message handling. Its
     * only use here is posting the delayed endRefreshing runnable.
     */
    private static class UIHandler extends Handler {
        private WeakReference<CommonMenuActivity> mActivity;
        public UIHandler(CommonMenuActivity activity) {
            mActivity = new WeakReference<CommonMenuActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
