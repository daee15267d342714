/*
 * Lists the devices stored with LitePal and sends taps on them to the per-device screens. initData
 * loads every DeviceModel row into mDeviceList, which a DeviceAdapter shows in a swipe list whose
 * rows reveal one Delete item. The toolbar's edit and done buttons switch the static mCurrMode
 * between 0, which opens AddDeviceActivity, and 1, which opens MenusActivity. Each screen launched
 * from here comes back through onActivityResult, which leaves edit mode and reloads the list from
 * the database. The back key or the home button exits only on a second press within 1.5 seconds.
 */
package com.talletor.gsmalarm.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.adapter.DeviceAdapter;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.utils.SizeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity
        implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.swipe_menu_list_view)
    SwipeMenuListView mSwipeMenuListView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout mBGARefreshLayout;
    @BindView(R.id.txt_add_device)
    TextView mTxtAddNew;

    private DeviceAdapter mAdapter;
    private UIHandler mUIHandler;

    private static final String TAG = "MainActivity";
    private List<DeviceModel> mDeviceList;

    /**
     * All three launches share this request code, and onActivityResult does not check it.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Being static, this value is shared across instances and outlives this one. A value of 1
     * opens the menus screen, 0 opens the edit screen, and any other value makes dealItemClick do
     * nothing.
     */
    private static int mCurrMode = 1;



    /**
     * Each row's swipe menu gets exactly one item, so the index passed to onMenuItemClick is
     * always 0 and is ignored.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem
                    .setBackground(new ColorDrawable(getResources().getColor(R.color.color_E94C4C)));
            // The 90 dp width is converted to pixels so the item is the same physical size on any
            // screen density.
            deleteItem.setWidth(SizeUtils.dp2px(90));
            deleteItem.setTitle("Delete");
            deleteItem.setTitleSize(15);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onUniqueToolbarSettings() {
        // 设置状态栏颜色
        mStatusBarColor = mContext.getResources().getColor(R.color.btn_edit_color);
        // Alpha is 0 here, and the toolbar reuses the same color so the two blend together.
        BarUtils.setStatusBarColor(mActivity, mStatusBarColor, 0);
        mToolbar.setBackgroundColor(mStatusBarColor);
        mToolbar.hideMainTitle(false);
        mToolbar.setMainTitleColor(Color.WHITE);
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        LogUtils.d(TAG, "initView()");
        initRefreshLayout();
    }

    @OnClick(R.id.txt_add_device)
    public void onClickAddNew(View view) {
        Bundle bundle = new Bundle();
        // Opens the add screen in MODE_ADD; when it returns, onActivityResult reloads the list.
        bundle.putInt(Constants.CURR_MODE, Constants.MODE_ADD);
        AddDeviceActivity.startActivityForResult(MainActivity.this, AddDeviceActivity.class, bundle, REQUEST_CODE);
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
    public void initListener() {
        LogUtils.d(TAG, "initListener()");
        mToolbar.setOnDoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click handler is where the toolbar's done button is handled.
                mToolbar.switchEditMenu();
                // The done button flips the toolbar back to its edit button and sets mode 1.
                mCurrMode = 1;
            }
        });

        mToolbar.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click handler is where the toolbar's edit button is handled.
                mToolbar.switchDoneMenu();
                // The edit button flips the toolbar to its done button and sets mode 0.
                mCurrMode = 0;
            }
        });

        mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.d("条目点击事件");

                dealItemClick(position);
            }
        });

        mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes mDeviceList, which is the same list object the adapter
                // displays.
                DeviceModel model = mDeviceList.get(position);
                // Deletion is by phone number, so every stored row sharing the tapped row's number
                // is removed. Only this one object leaves mDeviceList; the others disappear at the
                // next updateDeviceList reload.
                List<DeviceModel> sameNumberDevices = LitePal.where("number = ?",
                        model.getNumber()).find(DeviceModel.class);
                if (sameNumberDevices != null && sameNumberDevices.size() > 0) {
                    LitePal.deleteAll(DeviceModel.class,
                            "number = ?", model.getNumber());
                    mDeviceList.remove(model);
                    mAdapter.notifyDataSetChanged();

                }
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
    }

    /**
     * 处理条目点击事件
     */
    private void dealItemClick(int position) {
        DeviceModel model = mDeviceList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.MODEL_DEVICE, model);
        // The mode is passed along, so the target screen receives 0 or 1 as well as the device.
        bundle.putInt(Constants.CURR_MODE, mCurrMode);
        switch (mCurrMode) {
            case 1:
                MenusActivity.startActivityForResult(MainActivity.this, MenusActivity.class, bundle, REQUEST_CODE);
                break;

            case 0:
                AddDeviceActivity.startActivityForResult(MainActivity.this, AddDeviceActivity.class, bundle, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void initData() {
        // Created before any refresh can start, since endRefresh posts through it.
        mUIHandler = new UIHandler(this);
        LogUtils.d(TAG, "initData()");
        // The list must exist before updateDeviceList runs, because that method skips loading when
        // it is null. mAdapter is still null here, so no notify happens yet.
        mDeviceList = new ArrayList<>();
        updateDeviceList();
        mAdapter = new DeviceAdapter(getLayoutInflater());
        // The adapter shares this list object, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        mAdapter.setData(mDeviceList);
        mSwipeMenuListView.setAdapter(mAdapter);
        mSwipeMenuListView.setMenuCreator(creator);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    /**
     * Toolbar 点击事件监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home button follows the same double-press exit as the back key.
            case android.R.id.home:
                onClickExit();
                break;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickExit();
            // The back key is always consumed here, so it never reaches the default handling that
            // would just finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateDeviceList() {
        if (mDeviceList != null) {
            mDeviceList.clear();
            // The toolbar's left menus show only when at least one device is stored. If models is
            // null, the list stays empty and the toolbar is left as it was.
            List<DeviceModel> models = LitePal.findAll(DeviceModel.class);
            if (models != null) {
                if (models.size() > 0) {
                    mToolbar.showLeftMenus(true);
                } else {
                    mToolbar.showLeftMenus(false);
                }
                mDeviceList.addAll(models);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the edit screen puts the toolbar back to its edit button and mode 1.
        if (mCurrMode == 0) {
            mCurrMode = 1;
            mToolbar.switchEditMenu();
        }
        // Reloads whatever the result code, since any screen may have changed the stored devices.
        updateDeviceList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endRefresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        endRefresh();
        return false;
    }

    private void endRefresh() {
        // Closes the indicator 500 ms after any refresh or load-more.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBGARefreshLayout.endRefreshing();
            }
        }, 500);
    }

    /**
     * Starts at 0, so the first press always falls outside the 1.5 s window and only shows the
     * toast.
     */
    private long firstTime = 0;

    private void onClickExit() {
        long secondTime = System.currentTimeMillis();
        // Example: a first press at t stores t. A second press at t+1200 exits; one at t+2000
        // shows the toast again and starts a new window from that time.
        if (secondTime - firstTime < 1500) {
            System.exit(0);
        } else {
            Toast.makeText(MainActivity.this, R.string.click_to_exit, Toast.LENGTH_SHORT).show();
            firstTime = System.currentTimeMillis();
        }
    }

    /**
     * Holds the activity weakly, and handleMessage adds nothing; it exists only to post the
     * delayed runnable.
     */
    private static class UIHandler extends Handler {
        private WeakReference<MainActivity> mActivity;

        public UIHandler(MainActivity mainActivity) {
            mActivity = new WeakReference<MainActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
