/*
 * ListView-style adapter that shows each DeviceModel as a row with a type icon, the device name
 * and its phone number. getView reuses a recycled row when one is offered and keeps that row's
 * holder in the view tag. setItemData then fills the holder from the model at that position.
 */
package com.talletor.gsmalarm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.GSBaseAdapter;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.model.DeviceModel;

/**
 * 绑定设备Adapter
 */
public class DeviceAdapter extends GSBaseAdapter<DeviceModel>{
    public DeviceAdapter(LayoutInflater mInflater) {
        super(mInflater);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        // A new row is inflated and its holder stored as the tag. A recycled row reuses the holder
        // from its tag, so every row passed in here must have been created by this branch.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_device_list, null);
            holder = new DeviceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        setItemData(holder,position);

        return convertView;
    }

    /**
     * 设置设备列表数据
     * @param holder
     * @param position
     */
    private void setItemData(DeviceViewHolder holder,int position){
        // A null model returns before any view is set, so a recycled row keeps whatever it showed
        // before.
        DeviceModel model = datas.get(position);
        if (model==null)return;
        // The icon follows the device type. Any type not matched below falls through to the GA09
        // icon.
        if (Constants.GA08.equals(model.getDeviceType())){
            holder.mImgDevice.setImageResource(R.mipmap.icon_ga08);
        }else if (Constants.GA09.equals(model.getDeviceType())){
            holder.mImgDevice.setImageResource(R.mipmap.icon_ga09);
        }else if (Constants.GL09.equals(model.getDeviceType())){
            holder.mImgDevice.setImageResource(R.mipmap.icon_gl09);
        }else if (Constants.GA01P.equals(model.getDeviceType())){
            holder.mImgDevice.setImageResource(R.mipmap.icon_ga01p);
        }else if (Constants.GABP.equals(model.getDeviceType())){
            holder.mImgDevice.setImageResource(R.mipmap.icon_gabp);
        }else if (Constants.GA06.equals(model.getDeviceType())){
            holder.mImgDevice.setImageResource(R.mipmap.icon_ga06);
        }else {
            holder.mImgDevice.setImageResource(R.mipmap.icon_ga09);
        }
        holder.mTxtDeviceName.setText(model.getName());
        holder.mTxtDevicePhone.setText(model.getNumber());

    }

    /**
     * Holds one row's views, bound by ButterKnife from the row view passed to the constructor.
     */
    public class DeviceViewHolder{
        @BindView(R.id.iv_device)
        ImageView mImgDevice;
        @BindView(R.id.tv_device_name)
        public TextView mTxtDeviceName;
        @BindView(R.id.tv_device_phone)
        public TextView mTxtDevicePhone;
        @BindView(R.id.lay_device_list_item)
        RelativeLayout mLayDeviceListItem;

        public DeviceViewHolder(View itemView){
            ButterKnife.bind(this, itemView);

        }
    }

}
