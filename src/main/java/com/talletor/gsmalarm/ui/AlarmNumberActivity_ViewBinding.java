/*
 * Fills AlarmNumberActivity's four view fields from a root view, looking each one up by id and
 * type with ButterKnife's Utils, and clears them again in unbind. The base binding is set up
 * first, and a second unbind throws instead of running twice.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;

public class AlarmNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmNumberActivity target;

  @UiThread
  public AlarmNumberActivity_ViewBinding(AlarmNumberActivity target) {
    // Uses the window's decor view as the lookup root when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmNumberActivity_ViewBinding(AlarmNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different class, naming the field in the message.
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", AppCompatButton.class);
    target.mEtNumberOne = Utils.findRequiredViewAsType(source, R.id.et_phone_one, "field 'mEtNumberOne'", EditText.class);
    target.mEtNumberThree = Utils.findRequiredViewAsType(source, R.id.et_phone_thr, "field 'mEtNumberThree'", EditText.class);
    target.mEtNumberTwo = Utils.findRequiredViewAsType(source, R.id.et_phone_two, "field 'mEtNumberTwo'", EditText.class);
  }

  @Override
  public void unbind() {
    AlarmNumberActivity target = this.target;
    // target is set to null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSend = null;
    target.mEtNumberOne = null;
    target.mEtNumberThree = null;
    target.mEtNumberTwo = null;

    // The base class releases its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
