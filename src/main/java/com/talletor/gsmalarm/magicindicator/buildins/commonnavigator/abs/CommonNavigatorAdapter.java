package com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the titles and the indicator a CommonNavigator shows.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Number of titles, one per page.
     */
    public abstract int getCount();

    /**
     * The title for page index. The returned object must be a View.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn under the titles. The returned object must be a View.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
