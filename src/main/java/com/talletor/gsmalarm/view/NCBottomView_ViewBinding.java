/*
 * Assigns NCBottomView's three view fields by looking up their ids in a source view, and clears
 * them again on unbind.
 */
package com.talletor.gsmalarm.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;

public class NCBottomView_ViewBinding implements Unbinder {
  private NCBottomView target;

  public NCBottomView_ViewBinding(NCBottomView target) {
    this(target, target);
  }

  public NCBottomView_ViewBinding(NCBottomView target, View source) {
    this.target = target;

    target.mBtnAllNo = Utils.findOptionalViewAsType(source, R.id.btn_all_no, "field 'mBtnAllNo'", AppCompatButton.class);
    // The required lookup throws if btn_send is missing, whereas the optional lookups store null.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnConfirm'", AppCompatButton.class);
    target.mLayTips = Utils.findOptionalViewAsType(source, R.id.lay_tips, "field 'mLayTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NCBottomView target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAllNo = null;
    target.mBtnConfirm = null;
    target.mLayTips = null;
  }
}
