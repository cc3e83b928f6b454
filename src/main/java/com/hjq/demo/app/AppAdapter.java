/*
 * Base list adapter that keeps its items in one List and reports each change through the inherited
 * notify methods. Subclasses only create view holders, which read items through getItem.
 */
package com.hjq.demo.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表适配器基类
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> mData = new ArrayList<>();

    public AppAdapter(@NonNull Context context) {
        super(context);
    }

    /** 设置数据：沿用传入的列表对象，null 视为空列表 */
    public void setData(List<T> data) {
        // The list is kept, not copied, so later changes the caller makes to it show up here
        // without a notify.
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addItem(T item) {
        mData.add(item);
        // The new item sits at the end, so its index is size minus one; for example, the 4th item
        // gives 3.
        notifyItemInserted(mData.size() - 1);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
