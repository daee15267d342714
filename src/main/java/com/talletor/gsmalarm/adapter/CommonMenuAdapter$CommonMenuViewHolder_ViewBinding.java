/*
 * Binds a CommonMenuViewHolder's text and row fields to views found in its item view, and clears
 * them again on unbind.
 */
package com.talletor.gsmalarm.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;

public class CommonMenuAdapter$CommonMenuViewHolder_ViewBinding implements Unbinder {
  private CommonMenuAdapter.CommonMenuViewHolder target;

  public CommonMenuAdapter$CommonMenuViewHolder_ViewBinding(CommonMenuAdapter.CommonMenuViewHolder target,
      View source) {
    this.target = target;

    // Both lookups require these ids to be in the item layout with the expected view types.
    target.mTxtMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'mTxtMenu'", AppCompatTextView.class);
    target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_only_sms, "field 'mLayItem'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CommonMenuAdapter.CommonMenuViewHolder target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMenu = null;
    target.mLayItem = null;
  }
}
