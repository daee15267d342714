/*
 * Looks up a DeviceViewHolder's image, name, phone and row views in a list item and assigns them
 * to its fields. unbind drops those references and refuses a second call.
 */
package com.talletor.gsmalarm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;

public class DeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.DeviceViewHolder target;

  public DeviceAdapter$DeviceViewHolder_ViewBinding(DeviceAdapter.DeviceViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to be in the item view with the matching type, so the item
    // layout must contain all four.
    target.mTxtDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTxtDeviceName'", TextView.class);
    target.mTxtDevicePhone = Utils.findRequiredViewAsType(source, R.id.tv_device_phone, "field 'mTxtDevicePhone'", TextView.class);
    target.mLayDeviceListItem = Utils.findRequiredViewAsType(source, R.id.lay_device_list_item, "field 'mLayDeviceListItem'", RelativeLayout.class);
    target.mImgDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mImgDevice'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceAdapter.DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mTxtDeviceName = null;
    target.mTxtDevicePhone = null;
    target.mLayDeviceListItem = null;
    target.mImgDevice = null;
  }
}
