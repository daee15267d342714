package com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * An indicator drawn by a CommonNavigator under its titles and moved with the pager.
 */
public interface IPagerIndicator {

    /**
     * Bounds of each title in the navigator's coordinates, in page order. Given after each layout.
     */
    void setTitleBounds(List<Rect> bounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
