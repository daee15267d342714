/*
 * Fills AlarmTimerActivity's container and input fields from a root view through ButterKnife's
 * Utils, and clears them in unbind. mBtnSend is left out because the activity looks it up itself
 * after inflating its component.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;

public class AlarmTimerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmTimerActivity target;

  @UiThread
  public AlarmTimerActivity_ViewBinding(AlarmTimerActivity target) {
    // Uses the window's decor view as the lookup root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmTimerActivity_ViewBinding(AlarmTimerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when lay_bottom or et_log_time is missing from the layout or has an unexpected class.
    target.mLayBottomContainer = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'mLayBottomContainer'", RelativeLayout.class);
    target.mEtLogTime = Utils.findRequiredViewAsType(source, R.id.et_log_time, "field 'mEtLogTime'", EditText.class);
  }

  @Override
  public void unbind() {
    AlarmTimerActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayBottomContainer = null;
    target.mEtLogTime = null;

    super.unbind();
  }
}
