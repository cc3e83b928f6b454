/*
 * Binds station entries to item_station_near rows: name, pile counts, a price in 元/度, a distance
 * in km and a rounded logo. Each row also holds a horizontal RecyclerView of labels, filled by a
 * StationLabelAdapter that is created anew on every bind. Null items leave the row as it was.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.http.glide.GlideConfig;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.resp.StationList;

public final class StationAdapter extends AppAdapter<StationList.DataDTO.DataDTO1> {
    public StationAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView name_tv = findViewById(R.id.name_tv);
        private TextView grade_user_tv = findViewById(R.id.grade_user_tv);
        private TextView slow_tv2 = findViewById(R.id.slow_tv2),slow_tv3=findViewById(R.id.slow_tv3)
                ,fast_tv3=findViewById(R.id.fast_tv3),fast_tv2=findViewById(R.id.fast_tv2)
                ,unit_price_tv=findViewById(R.id.unit_price_tv),juli_tv=findViewById(R.id.juli_tv);
        private ImageView thumb_iv = findViewById(R.id.thumb_iv);
        private WrapRecyclerView list_label = findViewById(R.id.list_label);
        private StationLabelAdapter labelAdapter;
        private ViewHolder() {
            super(R.layout.item_station_near);
        }

        @Override
        public void onBindView(int position) {
            StationList.DataDTO.DataDTO1 item = getItem(position);
            if (item!=null){
                name_tv.setText(item.getName());
                // grade_user_tv receives the station name too, the same value as name_tv.
                grade_user_tv.setText(item.getName());
                // Each count is split over two views. For example, 3 empty out of 10 shows 3 in
                // slow_tv2 and /10 in slow_tv3, and the fast pair does the same with getRound.
                // getPile, getAll and getRound are dereferenced unchecked, so each must be
                // non-null.
                slow_tv3.setText("/"+item.getPile().getAll().getTotal());
                slow_tv2.setText(item.getPile().getAll().getEmpty()+"");
                fast_tv2.setText(item.getPile().getRound().getEmpty()+"");
                fast_tv3.setText("/"+item.getPile().getRound().getTotal());
                unit_price_tv.setText(item.getTotal_unitprice_tax()+"元/度");
                juli_tv.setText(item.getJuli()+"km");
                // 设置适配器
                labelAdapter = new StationLabelAdapter(getContext());
                list_label.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
                list_label.setAdapter(labelAdapter);
                GlideApp.with(getContext()).load(item.getLogo()).apply(GlideConfig.getRounder()).into(thumb_iv);
                labelAdapter.setData(item.getLabel());
            }
        }
    }


}
