/*
 * Binds the common menu screen's refresh layout and recycler view onto the activity, on top of the
 * toolbar the base binding sets. unbind clears both before the base clears the toolbar.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;

public class CommonMenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonMenuActivity target;

  @UiThread
  public CommonMenuActivity_ViewBinding(CommonMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMenuActivity_ViewBinding(CommonMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    // The settings screen binds the same two ids, so both layouts carry bga_refresh and
    // recycler_view with these types.
    target.mBGARefreshLayout = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'mBGARefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBGARefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
