// Stand-in for the BGARefreshLayout library, written for this app from its own calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

/**
 * Settings of a BGARefreshLayout's indicators. The refresh background colour colours the
 * indicator; the load-more settings are only kept.
 */
public class BGANormalRefreshViewHolder {

    final boolean mLoadingMoreEnabled;
    int mRefreshViewBackgroundColorRes;
    private String mLoadingMoreText;
    private int mLoadMoreBackgroundColorRes;
    private int mLoadMoreBackgroundDrawableRes;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
    }

    public void setLoadMoreBackgroundColorRes(int colorRes) {
        mLoadMoreBackgroundColorRes = colorRes;
    }

    public void setLoadMoreBackgroundDrawableRes(int drawableRes) {
        mLoadMoreBackgroundDrawableRes = drawableRes;
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        mRefreshViewBackgroundColorRes = colorRes;
    }
}
