/*
 * Looks up the two annotated views of ReadLogActivity after the base binding has done its own
 * lookups, and clears them again on unbind.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;

public class ReadLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReadLogActivity target;

  public ReadLogActivity_ViewBinding(ReadLogActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.mLayBottomContainer = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'mLayBottomContainer'", RelativeLayout.class);
    target.mEtLogTime = Utils.findRequiredViewAsType(source, R.id.et_log_time, "field 'mEtLogTime'", EditText.class);
  }

  @Override
  public void unbind() {
    ReadLogActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayBottomContainer = null;
    target.mEtLogTime = null;

    super.unbind();
  }
}
