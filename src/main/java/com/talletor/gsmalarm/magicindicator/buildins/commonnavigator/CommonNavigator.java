package com.talletor.gsmalarm.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's titles out in a row with the adapter's indicator over them, marks the
 * selected title and moves the indicator as the pager scrolls.
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Same value as ViewPager.SCROLL_STATE_IDLE.
     */
    private static final int SCROLL_STATE_IDLE = 0;

    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private int mSelectedIndex;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mLastPosition;
    private float mLastOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * In adjust mode the titles share the width equally; otherwise each takes its own width. Set
     * it before setAdapter.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * Builds the titles and the indicator from the adapter and selects the first title.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        mTitles.clear();
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
            mTitles.add(title);
        }
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = adapter.getIndicator(getContext());
        addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSelectedIndex = 0;
        markSelected();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            int x = mTitleContainer.getLeft();
            int y = mTitleContainer.getTop();
            bounds.add(new Rect(x + child.getLeft(), y + child.getTop(), x + child.getRight(), y + child.getBottom()));
        }
        mIndicator.setTitleBounds(bounds);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mLastPosition = position;
        mLastOffset = positionOffset;
        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        updateTitleFractions();
    }

    public void onPageSelected(int position) {
        mSelectedIndex = position;
        markSelected();
        // The pager picks its target before it settles; titles that blend keep following the
        // scroll instead of jumping to the new selection for a frame.
        if (mScrollState != SCROLL_STATE_IDLE) {
            updateTitleFractions();
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    private void markSelected() {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            if (i == mSelectedIndex) {
                mTitles.get(i).onSelected(i, count);
            } else {
                mTitles.get(i).onDeselected(i, count);
            }
        }
    }

    private void updateTitleFractions() {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            float fraction = 0f;
            if (i == mLastPosition) {
                fraction = 1f - mLastOffset;
            } else if (i == mLastPosition + 1) {
                fraction = mLastOffset;
            }
            mTitles.get(i).onScrolled(i, count, fraction);
        }
    }
}
