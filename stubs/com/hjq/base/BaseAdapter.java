// Stand-in for the template's com.hjq.base.BaseAdapter (not served): a RecyclerView adapter whose
// holders inflate their own layout and which reports item clicks and long clicks.
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public String getString(int id) {
        return mContext.getString(id);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        mItemLongClickListener = l;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    private View inflate(int id) {
        return LayoutInflater.from(mContext).inflate(id, mRecyclerView, false);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    /** Not generic, so findViewById keeps its type even where a holder extends the raw BaseAdapter.ViewHolder. */
    public abstract static class ItemHolder extends RecyclerView.ViewHolder {

        ItemHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    public abstract class ViewHolder extends ItemHolder implements View.OnClickListener, View.OnLongClickListener {

        public ViewHolder(@LayoutRes int id) {
            this(inflate(id));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (mItemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View v) {
            if (v == itemView && mItemClickListener != null) {
                mItemClickListener.onItemClick(mRecyclerView, v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return v == itemView && mItemLongClickListener != null
                    && mItemLongClickListener.onItemLongClick(mRecyclerView, v, getLayoutPosition());
        }
    }
}
