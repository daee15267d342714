package com.talletor.gsmalarm.base;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list that subclasses show through getView.
 */
public abstract class GSBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;

    protected List<T> datas = new ArrayList<>();

    public GSBaseAdapter(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    /**
     * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setData(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
