package com.talletor.gsmalarm.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in a CommonNavigator, told when its page is selected and how far the pager is on it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * Called while the pager moves. fraction is 1 when this title's page fills the pager and 0
     * when none of it shows.
     */
    void onScrolled(int index, int totalCount, float fraction);
}
