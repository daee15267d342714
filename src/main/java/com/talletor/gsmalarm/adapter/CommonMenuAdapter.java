/*
 * RecyclerView adapter that shows a list of string resource ids as menu rows and reports a row tap
 * to one listener as that row's adapter position. Rows are inflated from one item layout and wired
 * through the holder's view bindings, then filled in onBindViewHolder from the inherited data
 * list.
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

/**
 * 普通菜单Adapter
 */
public class CommonMenuAdapter extends BaseRecyclerAdapter<Integer,CommonMenuAdapter.CommonMenuViewHolder>{

    private OnMenuItemClickListener mOnMenuClickListener;

    public CommonMenuAdapter(Context context, LayoutInflater mInflater){
        super(context,mInflater);
    }


    @Override
    public CommonMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonMenuViewHolder(mInflater.inflate(R.layout.item_common_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonMenuViewHolder holder, final int position) {
        // Each entry is an Android string resource id, and unboxing the Integer gives the int
        // passed to setText.
        int data = datas.get(position);
        // -1 marks an entry with no content; a recycled holder drops its old text and click listener.
        if (data==-1){
            holder.mTxtMenu.setText(null);
            holder.mLayItem.setOnClickListener(null);
            return;
        }
        // setText with an int treats it as a resource id, so the row shows that string.
        holder.mTxtMenu.setText(data);
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. The position reported is the one captured at this bind.
        holder.mLayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener!=null){
                    mOnMenuClickListener.onMenuClick(position);
                }
            }
        });
    }

    public void setOnMenuClickListener(OnMenuItemClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuItemClickListener{
        void onMenuClick(int position);
    }

    public static class CommonMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_menu)
        AppCompatTextView mTxtMenu;
        @BindView(R.id.lay_only_sms)
        ConstraintLayout mLayItem;

        public CommonMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
