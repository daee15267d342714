/*
 * Finds the toolbar in an activity's window and stores it on the activity, then clears it on
 * unbind. The screen bindings call super(target, source) first and super.unbind() last, so the
 * toolbar is bound before their own fields and cleared after them.
 */
package com.talletor.gsmalarm.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.view.XToolbar;

/**
 * Binds the toolbar that every screen's layout holds; the screens' own bindings extend this one.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XToolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A binding serves one unbind; target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
