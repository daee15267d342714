/*
 * Finds the add-device screen's name and phone fields, page indicator and pager in the activity's
 * window and assigns them to the activity, after the base binding has set the toolbar. unbind
 * clears these four before handing on to the base, and a second call fails at the first check.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;
import com.talletor.gsmalarm.magicindicator.MagicIndicator;

public class AddDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddDeviceActivity target;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must hold all four views: et_name, et_phone, magic_indicator and view_pager.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtNumber'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtNumber = null;
    target.magicIndicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
