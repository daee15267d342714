// Stand-in for the BGARefreshLayout library, written for this app from its own calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout around one scrolling child. Pulling down refreshes; pulling up when the
 * child cannot scroll further down loads more. Both show the indicator until endRefreshing.
 */
public class BGARefreshLayout extends SwipeRefreshLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    /**
     * Whether the indicator showed when the gesture began or a load-more started during it.
     */
    private boolean mIndicatorShown;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        if (refreshViewHolder.mRefreshViewBackgroundColorRes != 0) {
            setProgressBackgroundColorSchemeResource(refreshViewHolder.mRefreshViewBackgroundColorRes);
        }
    }

    /**
     * Hides the indicator of a refresh or a load-more.
     */
    public void endRefreshing() {
        setRefreshing(false);
    }

    /**
     * SwipeRefreshLayout handles the pull down and starts refreshing when the finger lifts far
     * enough; the delegate is told right then. A pull up when the child cannot scroll further
     * down starts a load-more.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mIndicatorShown = isRefreshing();
        } else if (action == MotionEvent.ACTION_MOVE && !mIndicatorShown
                && mRefreshViewHolder != null && mRefreshViewHolder.mLoadingMoreEnabled) {
            float dy = mDownY - ev.getY();
            if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)
                    && !getContentView().canScrollVertically(1)) {
                mIndicatorShown = true;
                setRefreshing(true);
                // The indicator stays until endRefreshing, whatever the delegate returns.
                mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && !mIndicatorShown && isRefreshing()) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
        return handled;
    }

    /**
     * The layout's own child: the one child that is not the circle indicator, an ImageView.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ImageView)) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
