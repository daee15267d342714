/*
 * Assigns a SettingViewHolder's menu text and row container from views looked up in its item view,
 * and nulls them on unbind.
 */
package com.talletor.gsmalarm.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;

public class SettingAdapter$SettingViewHolder_ViewBinding implements Unbinder {
  private SettingAdapter.SettingViewHolder target;

  public SettingAdapter$SettingViewHolder_ViewBinding(SettingAdapter.SettingViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the item layout with these view types, the same ones the common menu
    // row binding uses.
    target.mTxtMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'mTxtMenu'", AppCompatTextView.class);
    target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_only_sms, "field 'mLayItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SettingAdapter.SettingViewHolder target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMenu = null;
    target.mLayItem = null;
  }
}
