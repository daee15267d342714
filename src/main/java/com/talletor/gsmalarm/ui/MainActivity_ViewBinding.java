/*
 * Connects MainActivity's three view fields to views found by id under a root view, and routes
 * clicks on the add-device text to onClickAddNew. unbind undoes this, and it may be called only
 * once.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View txtAddNewView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail here if the view is missing or of the wrong type, and the message
    // names the field.
    target.mSwipeMenuListView = Utils.findRequiredViewAsType(source, R.id.swipe_menu_list_view, "field 'mSwipeMenuListView'", SwipeMenuListView.class);
    target.mBGARefreshLayout = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'mBGARefreshLayout'", BGARefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_add_device, "field 'mTxtAddNew' and method 'onClickAddNew'");
    target.mTxtAddNew = Utils.castView(view, R.id.txt_add_device, "field 'mTxtAddNew'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    txtAddNewView = view;
    // Each click accepted by the debouncing listener is forwarded to onClickAddNew with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNew(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuListView = null;
    target.mBGARefreshLayout = null;
    target.mTxtAddNew = null;

    txtAddNewView.setOnClickListener(null);
    txtAddNewView = null;

    super.unbind();
  }
}
