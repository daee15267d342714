// Stand-in for the SwipeMenuListView library, written for this app from its own calls.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's menu, left to right.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mMenuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mMenuItems;
    }
}
