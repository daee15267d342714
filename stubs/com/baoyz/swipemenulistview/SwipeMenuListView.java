// Stand-in for the SwipeMenuListView library, written for this app from its own calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows open a menu at their right end when swiped left. A tap on a menu item
 * goes to the OnMenuItemClickListener; a plain tap on a row stays a normal item click.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Returning false closes the menu.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private MenuRow mDownRow;
    private boolean mSwiping;

    /**
     * Adapter position whose menu is open, or INVALID_POSITION.
     */
    private int mOpenPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * Wraps the adapter so each row holds the adapter's own view and, after it, the menu.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new MenuAdapter(adapter));
    }

    /**
     * A move left past the touch slop, more horizontal than vertical, opens the touched row's menu;
     * the list then sees the gesture cancelled, so no item click follows.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY)
                        - getFirstVisiblePosition());
                mDownRow = child instanceof MenuRow ? (MenuRow) child : null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = mDownX - ev.getX();
                if (!mSwiping && mDownRow != null && mMenuCreator != null && dx > mTouchSlop
                        && dx > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    showMenuAt(mDownRow.mPosition);
                }
                break;
            default:
                break;
        }
        if (mSwiping) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mSwiping = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the menu of the row at this adapter position and hides the others.
     */
    private void showMenuAt(int position) {
        mOpenPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuRow) {
                MenuRow row = (MenuRow) getChildAt(i);
                row.showMenu(row.mPosition == position);
            }
        }
    }

    /**
     * One row: the adapter's view, then the menu view, hidden until the row is opened.
     */
    private class MenuRow extends LinearLayout {
        private View mContentView;
        private LinearLayout mMenuView;
        private SwipeMenu mMenu;
        private int mPosition;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        void setContentView(View view) {
            if (view != mContentView) {
                if (mContentView != null) {
                    removeView(mContentView);
                }
                mContentView = view;
                // The row keeps the height its adapter gave it; the width is what the menu leaves.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                addView(view, 0, new LinearLayout.LayoutParams(0, params == null
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height, 1));
            }
        }

        void showMenu(boolean show) {
            if (show && mMenuView == null) {
                buildMenu();
            }
            if (mMenuView != null) {
                mMenuView.setVisibility(show ? VISIBLE : GONE);
            }
        }

        /**
         * Asks the creator for the items and makes a title view for each.
         */
        private void buildMenu() {
            mMenu = new SwipeMenu();
            mMenuCreator.create(mMenu);
            mMenuView = new LinearLayout(getContext());
            List<SwipeMenuItem> items = mMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setBackground(item.getBackground());
                title.setText(item.getTitle());
                title.setTextSize(item.getTitleSize());
                title.setTextColor(item.getTitleColor());
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index)) {
                            showMenuAt(INVALID_POSITION);
                        }
                    }
                });
                mMenuView.addView(title, new LinearLayout.LayoutParams(item.getWidth(),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(mMenuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Hands the app's adapter its own row view back as convertView and forwards the rest to it.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow
                    ? (MenuRow) convertView : new MenuRow(getContext());
            row.setContentView(mAdapter.getView(position, row.mContentView, parent));
            row.mPosition = position;
            row.showMenu(position == mOpenPosition);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
