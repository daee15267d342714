// Stand-in for the SwipeMenuListView library, written for this app from its own calls.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a row when the row is first swiped open.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
