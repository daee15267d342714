/*
 * Static tips screen: it supplies its layout and toolbar look, with the tips title, and leaves the
 * three lifecycle steps empty.
 */
package com.talletor.gsmalarm.ui;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity;
import com.talletor.gsmalarm.utils.BarUtils;

/**
 * Shows the device's SMS command tips; the text is all in the layout.
 */
public class TipsActivity extends BaseActivity {

    @Override
    protected void onUniqueToolbarSettings() {
        // The status bar takes the dark main color, darkened by the base alpha, and the toolbar
        // shows its left title and hides the right one.
        mStatusBarColor = mContext.getResources().getColor(R.color.main_dark);
        BarUtils.setStatusBarColor(this, mStatusBarColor, mStatusBarAlpha);
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray));
        mToolbar.setMainTitleSize(17f);
        mToolbar.setMainTitle(getString(R.string.tips));
        mToolbar.showLeftMenus(false);
        mToolbar.hideLeftTitle(false);
        mToolbar.hideRightTitle(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tips;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
