/*
 * RecyclerView adapter for settings rows built from string resource ids, like the common menu
 * adapter but aware of a device type. When the type is GA09, a fixed set of settings gets a second
 * line of text appended. A tap on any non-empty row reports its bound position to a listener of
 * the common menu adapter's type.
 */
package com.talletor.gsmalarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseRecyclerAdapter;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.utils.StringUtils;

/**
 * 普通菜单Adapter
 */
public class SettingAdapter extends BaseRecyclerAdapter<Integer,SettingAdapter.SettingViewHolder>{

    private CommonMenuAdapter.OnMenuItemClickListener mOnMenuClickListener;
    /**
     * Starts as GA09, so the extra line is added until setType picks another type.
     */
    private String deviceType=Constants.GA09;
    public SettingAdapter(Context context, LayoutInflater mInflater){
        super(context,mInflater);
    }


    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingViewHolder(mInflater.inflate(R.layout.item_common_menu, parent, false));
    }

    /**
     * Only stores the type. Rows already on screen keep their text until they are bound again.
     */
    public void setType(String deviceType){
        this.deviceType = deviceType;
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, final int position) {
        // The base bind runs for every row, including empty ones, because it comes before the
        // empty-entry check.
        super.onBindViewHolder(holder, position);
        int data = datas.get(position);
        // -1 marks an entry with no content; a recycled holder drops its previous text and click
        // listener.
        if (data==-1){
            holder.mTxtMenu.setText(null);
            holder.mLayItem.setOnClickListener(null);
            return;
        }
        StringBuilder builder=new StringBuilder();
        builder.append(mContext.getString(data));
        // Example: with type GA09 and data equal to SettingL112, the row text is that string, a
        // line break, then the SettingL1141 string. Other ids, or other types, get just their own
        // string.
        if (StringUtils.equals(Constants.GA09,deviceType)){
            if (data==R.string.SettingL10||
                    data==R.string.SettingL111||
                    data==R.string.SettingL112||
                    data==R.string.SettingL113||
                    data==R.string.SettingL114)
            builder.append("\n").append(mContext.getString(R.string.SettingL1141));
        }
        holder.mTxtMenu.setText(builder);
        // The listener is looked up on tap, and the reported position is the one captured when
        // this row was bound.
        holder.mLayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener!=null){
                    mOnMenuClickListener.onMenuClick(position);
                }
            }
        });
    }

    public void setOnMenuClickListener(CommonMenuAdapter.OnMenuItemClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuItemClickListener{
        void onMenuClick(int position);
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_menu)
        AppCompatTextView mTxtMenu;
        @BindView(R.id.lay_only_sms)
        ConstraintLayout mLayItem;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
