/*
 * Assigns the SMS screen's text field and send button to the activity after the base binding has
 * set the toolbar. unbind clears both before the base clears the toolbar.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;

public class SmsContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SmsContentActivity target;

  @UiThread
  public SmsContentActivity_ViewBinding(SmsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsContentActivity_ViewBinding(SmsContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // The layout must hold et_content and btn_send with these types, or the lookup throws.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SmsContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnSend = null;

    super.unbind();
  }
}
