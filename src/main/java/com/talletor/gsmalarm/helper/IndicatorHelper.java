/*
 * Static factories for the tab line indicator and the tab title views of the pager navigator. The
 * two line factories differ only in line thickness, width and color. Each title factory returns a
 * view showing titleList at index with a fixed text size and its own normal and selected colors,
 * or null when the activity is null or the list is empty. Callers must handle that null and pass
 * an index inside the list, since titleList.get(index) throws otherwise.
 */
package com.talletor.gsmalarm.helper;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.talletor.gsmalarm.utils.CollectionUtil;
import com.talletor.gsmalarm.utils.SizeUtils;

import java.util.List;

/**
 * 自定义tabLayout indicator的帮助类
 */
public class IndicatorHelper {

    /**
     * Fixed-width line, 25 dp wide whatever the title's width, 2 dp high with 3 dp corner radius,
     * colored c_FF6D09; sizes are converted with SizeUtils.dp2px.
     */
    public static LinePagerIndicator getLinePagerIndicator(Context activity) {
        LinePagerIndicator indicator = new LinePagerIndicator(activity);
        indicator.setMode(LinePagerIndicator.MODE_FIXED_WIDTH);
        indicator.setLineHeight(SizeUtils.dp2px(2));
        indicator.setLineWidth(SizeUtils.dp2px(25));
        indicator.setRoundRadius(SizeUtils.dp2px(3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.getResources().getColor(R.color.c_FF6D09));
        return indicator;
    }

    /**
     * Same setup as getLinePagerIndicator but thicker and wider, 3 dp by 45 dp, colored c_FA6432.
     */
    public static LinePagerIndicator getLinePagerIndicatorForReward(Context activity) {
        LinePagerIndicator indicator = new LinePagerIndicator(activity);
        indicator.setMode(LinePagerIndicator.MODE_FIXED_WIDTH);
        indicator.setLineHeight(SizeUtils.dp2px(3));
        indicator.setLineWidth(SizeUtils.dp2px(45));
        indicator.setRoundRadius(SizeUtils.dp2px(3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.getResources().getColor(R.color.c_FA6432));
        return indicator;
    }

    /**
     * The null guard covers only a null activity and an empty list; index must still be between 0
     * and size minus 1.
     */
    public static SimplePagerTitleView initSubMeditationTitleView(FragmentActivity activity, List<String> titleList, int index) {
        if (null == activity || CollectionUtil.isEmpty(titleList)) {
            return null;
        }

        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(activity);
        simplePagerTitleView.setText(titleList.get(index));
        // Size is given in pixels from dp2px, so it scales with screen density but, unlike the sp
        // sizes used below, ignores the user's font scale.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(12));
        int paddingLeft = simplePagerTitleView.getPaddingLeft();
        int paddingRight = simplePagerTitleView.getPaddingRight();
        // Widens the view's own horizontal padding by 5/3 and drops vertical padding; multiplying
        // before dividing keeps precision, e.g. 10 px becomes 50 / 3 = 16, while 10 / 3 * 5 would
        // give 15.
        simplePagerTitleView.setPadding(paddingLeft * 5 / 3, 0, paddingRight * 5 / 3, 0);
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.gray_bg));
        simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.c_FA6432));
        return simplePagerTitleView;
    }

    public static SimplePagerTitleView initRewardCenterTitleView(Context activity, List<String> titleList, int index) {
        if (null == activity || CollectionUtil.isEmpty(titleList)) {
            return null;
        }

        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(activity);
        simplePagerTitleView.setText(titleList.get(index));
        // setTextSize with a plain float uses sp, so this text follows the user's font scale.
        simplePagerTitleView.setTextSize(13f);
        // Normal and selected colors are the same, so the selected tab is not shown by text color.
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.c_323C46));
        simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.c_323C46));
        return simplePagerTitleView;
    }

    public static SimplePagerTitleView initChooseCountryTitleView(Context activity, List<String> titleList, int index) {
        if (null == activity || CollectionUtil.isEmpty(titleList)) {
            return null;
        }

        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(activity);
        simplePagerTitleView.setText(titleList.get(index));
        // 15 sp text, white when not selected and c_FA9632 when selected.
        simplePagerTitleView.setTextSize(15f);
        simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.white));
        simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.c_FA9632));
        return simplePagerTitleView;
    }
}
