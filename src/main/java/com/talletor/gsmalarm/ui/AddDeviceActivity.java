/*
 * Collects a name and phone number for an alarm device, lets the user pick its type from six
 * ViewPager pages tied to a tab indicator, and stores the result with LitePal. The pages and the
 * titles are built in the same order, so a page position indexes indicatorTitle, and
 * onPageSelected copies the selected title into mDeviceType. initData reads the mode from the
 * intent bundle: add starts an empty model, edit fills the fields and jumps to the device's page.
 * Because initEditMode looks titles up in indicatorTitle, initView has to run before initData. The
 * toolbar's right icon runs preSaveDevice, which validates the input, then updates the existing
 * row or inserts a new one, sets a result code and finishes.
 */
package com.talletor.gsmalarm.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.frags.DeviceFragment;
import com.talletor.gsmalarm.helper.IndicatorHelper;
import com.talletor.gsmalarm.helper.UIHelper;
import com.talletor.gsmalarm.magicindicator.MagicIndicator;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.talletor.gsmalarm.model.DeviceModel;
import com.talletor.gsmalarm.utils.BarUtils;
import com.talletor.gsmalarm.utils.InputMethodUtil;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.view.SuperButton;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtNumber;
    // indicator
    private CommonNavigator commonNavigator;
    /**
     * Tab labels in the same order as fragmentList, so index i in both lists refers to the same
     * device type; onPageSelected and initEditMode read and search it by position.
     */
    private List<String> indicatorTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    // viewpage
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<DeviceFragment> fragmentList;
    private DeviceModel mDeviceModel;
    /**
     * mDeviceType starts as GA09, the type of page 0, because the pager does not report the page
     * it first shows; without this a new device saved without swiping would have no type.
     */
    private String mDeviceName, mDeviceNumber, mDeviceType = Constants.GA09;
    /**
     * Holds Constants.MODE_ADD or Constants.MODE_EDIT, read once in initData and checked again in
     * preSaveDevice to choose between update and insert.
     */
    private int mCurrMode;
    /**
     * Result codes handed back to the launching screen: RESULT_CODE_EDIT after an update,
     * RESULT_CODE_ADD after a successful insert.
     */
    public static final int RESULT_CODE_EDIT = 2;
    public static final int RESULT_CODE_ADD = 4;


    @Override
    protected void onUniqueToolbarSettings() {
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        BarUtils.setStatusBarColor(mActivity, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        // mToolbar title
        mToolbar.setMainTitleSize(14f);
        mToolbar.setLeftTitleText(getString(R.string.back));
        mToolbar.setMainTitle(getString(R.string.AddNewDevice));
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        // right title
        mToolbar.setRightTitleDrawable(R.mipmap.add);
        mToolbar.hideRightTitle(false);
    }

    @Override
    public void initView() {
        initVp();
        initIndicator();
        // The 500 ms delay gives the window time to show before the soft keyboard is requested for
        // the name field.
        mEtName.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showInputMethod(AddDeviceActivity.this, mEtName);
            }
        }, 500);
    }

    /**
     * Page order here must match the title order in initIndicator, or a page would report the
     * wrong device type.
     */
    private void initVp() {
        fragmentList = new ArrayList<>();
        fragmentList.add(DeviceFragment.newInstance(Constants.GA09));
        fragmentList.add(DeviceFragment.newInstance(Constants.GL09));
        fragmentList.add(DeviceFragment.newInstance(Constants.GA01P));
        fragmentList.add(DeviceFragment.newInstance(Constants.GABP));
        fragmentList.add(DeviceFragment.newInstance(Constants.GA06));
        fragmentList.add(DeviceFragment.newInstance(Constants.GA08));

        DevicePagerAdapter adapter = new DevicePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    private void initIndicator() {
        if (indicatorTitle == null) {
            indicatorTitle = new ArrayList<>();
        }
        // Titles are appended to the list, so after one call it holds these six entries in page
        // order.
        indicatorTitle.add(Constants.GA09);
        indicatorTitle.add(Constants.GL09);
        indicatorTitle.add(Constants.GA01P);
        indicatorTitle.add(Constants.GABP);
        indicatorTitle.add(Constants.GA06);
        indicatorTitle.add(Constants.GA08);
        commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero while the list is null, so the navigator builds no titles before
                // initIndicator has filled it.
                return indicatorTitle == null ? 0 : indicatorTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = IndicatorHelper.initRewardCenterTitleView(AddDeviceActivity.this, indicatorTitle, index);
                // A tap only moves the pager; the type change then arrives through onPageSelected
                // like a swipe.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorHelper.getLinePagerIndicatorForReward(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards all three pager callbacks to magicIndicator so the tab underline follows the
        // pager while it scrolls and settles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place the type changes after start: swiping, tapping a title or
                // edit mode selecting the device's page.
                mDeviceType = indicatorTitle.get(position);
                LogUtils.i("当前的 position = " + position + "\n" + "当前的类型是：" + mDeviceType);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initListener() {
        // The right toolbar icon is the only save trigger in this screen.
        mToolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preSaveDevice();
            }
        });

    }

    @Override
    public void initData() {
        // The launching intent must carry a bundle under BUNDLE_EXTRA; getInt is called on it
        // directly.
        Bundle bundle = getIntent().getBundleExtra(Constants.BUNDLE_EXTRA);
        // A bundle without CURR_MODE is treated as add mode.
        mCurrMode = bundle.getInt(Constants.CURR_MODE, Constants.MODE_ADD);
        // mode 1: add new device, mode 0: edit existing device
        switch (mCurrMode) {
            case Constants.MODE_ADD:
                mDeviceModel = new DeviceModel();
                break;
            case Constants.MODE_EDIT:
                // In edit mode the device arrives serialized in the bundle; its id is used later
                // to match its row in updateDevice.
                mDeviceModel = (DeviceModel) bundle.getSerializable(Constants.MODEL_DEVICE);
                initEditMode();
                break;
        }
    }

    private void initEditMode() {
        mEtName.setText(mDeviceModel.getName());
        mEtNumber.setText(mDeviceModel.getNumber());
        // Places the cursor after the existing name, for example at position 6 for "Garage".
        mEtName.setSelection(mDeviceModel.getName().length());
        // Selecting the device's page sets mDeviceType through onPageSelected.
        viewPager.setCurrentItem(indicatorTitle.indexOf(mDeviceModel.getDeviceType()));
    }

    /**
     * Trims both fields, then checks name, number and type in that order; the first empty one
     * shows its own dialog and stops, so "   " as a name shows TipName even when the number is
     * also empty.
     */
    private void preSaveDevice() {
        mDeviceName = mEtName.getText().toString().trim();
        mDeviceNumber = mEtNumber.getText().toString().trim();
        // 判断是否选择正确
        if (TextUtils.isEmpty(mDeviceName)) {
            UIHelper.showConfirmDialog(this, this.getString(R.string.TipName));
            return;
        }
        if (TextUtils.isEmpty(mDeviceNumber)) {
            UIHelper.showConfirmDialog(this, this.getString(R.string.TipNo));
            return;
        }
        if (TextUtils.isEmpty(mDeviceType)) {
            UIHelper.showConfirmDialog(this, this.getString(R.string.AddType));
            return;
        }
        if (mCurrMode == Constants.MODE_EDIT) {
            updateDevice();
        } else {
            saveDevice();
        }
    }

    /**
     * Chosen buttons get white text; unchosen ones get btn_edit_color.
     */
    public void setChosenState(SuperButton button, boolean isSelect) {
        if (isSelect) {
            button.setChosen(true);
            button.setTextColor(Color.WHITE);
        } else {
            button.setChosen(false);
            button.setTextColor(getResources().getColor(R.color.btn_edit_color));
        }
    }

    private void updateDevice() {
        // The keys are the column names from Constants; all three columns are overwritten with the
        // current input.
        ContentValues values = new ContentValues();
        values.put(Constants.NAME, mDeviceName);
        values.put(Constants.NUMBER, mDeviceNumber);
        values.put(Constants.TYPE, mDeviceType);
        // Only the edited device's own row is matched, so other devices with the same name stay.
        int rows = LitePal.updateAll(DeviceModel.class, values, "id = ?",
                String.valueOf(mDeviceModel.getBaseObjId()));
        // Only the toast depends on a row having changed; the result code and finish happen either
        // way.
        if (rows > 0) {
            Toast.makeText(mContext, "update success!!!", Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_CODE_EDIT);
        finish();
    }

    private void saveDevice() {
        // The constructor receives the validated, trimmed name, number and type.
        DeviceModel model = new DeviceModel(mDeviceName, mDeviceNumber, mDeviceType);
        try {
            // When save returns false the screen stays open and shows nothing.
            if (model.save()) {
                Toast.makeText(mContext, "save success!!!", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CODE_ADD);
                finish();
            }
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    /**
     * Serves the prebuilt fragments from fragmentList by position instead of creating new ones, so
     * its count equals the list size of six.
     */
    private class DevicePagerAdapter extends FragmentStatePagerAdapter {
        public DevicePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
