/*
 * Text title for a CommonNavigator that switches between two colors as the navigator calls
 * onSelected and onDeselected. Subclasses read the protected colors to blend between them in
 * onScrolled.
 */
package com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * One-line centred title that shows the selected color while its page is selected and the
 * normal color otherwise.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Both colors stay 0, fully transparent, until set, and the setters don't recolor the text;
     * set them before setAdapter, which selects a title at once.
     */
    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // 4 dp of left and right padding, truncated to whole pixels: at density 1.5 it is 6 px.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    /**
     * Plain titles change color only on selection.
     */
    @Override
    public void onScrolled(int index, int totalCount, float fraction) {
    }
}
