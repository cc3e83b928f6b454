/*
 * A deprecated RecyclerView adapter whose item count is always 0, so RecyclerView never asks it to
 * create or bind a row. It keeps a context for inflating the platform's activity_list_item layout,
 * and its holder only wraps the inflated view. The bind method is empty.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.app.AppFragment;

import java.util.List;

@Deprecated
public class ViewPager2Adapter extends RecyclerView.Adapter<ViewPager2Adapter.Vh> {

    private Context context;
    private List<AppFragment> list;

    public ViewPager2Adapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params with attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(android.R.layout.activity_list_item,parent,false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class Vh extends RecyclerView.ViewHolder {
        public Vh(@NonNull View itemView) {
            super(itemView);
        }
    }

}
