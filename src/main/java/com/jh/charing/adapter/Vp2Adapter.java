/*
 * Feeds a RecyclerView one page per entry of a fixed list of four platform color resources, and
 * inflates item_home_cate for every page.
 */
package com.jh.charing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Vp2Adapter extends RecyclerView.Adapter<Vp2Adapter.ViewPagerViewHolder> {
    /**
     * Entries are android.R color resource IDs, not ARGB values.
     */
    private List<Integer> colors = new ArrayList<>(); //可用来设置viewpager的不同背景色

    public Vp2Adapter() {
        colors.add(android.R.color.black);
        colors.add(android.R.color.holo_purple);
        colors.add(android.R.color.holo_blue_dark);
        colors.add(android.R.color.holo_green_light);
    }

    @Override
    public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself. The
        // parent is still passed so that the layout root's layout params apply.
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewPagerViewHolder holder, int position) {

    }



    @Override
    public int getItemCount() {
        // The page count equals the size of the color list, which is four as the constructor fills
        // it.
        return colors.size();
    }



    class ViewPagerViewHolder extends RecyclerView.ViewHolder {
         RelativeLayout mContainer;

         TextView mTvTitle;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
        }


    }
}
