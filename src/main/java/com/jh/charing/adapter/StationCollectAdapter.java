/*
 * Binds collected-station entries to the same item_station_near layout that StationAdapter uses,
 * with name, pile counts, distance, logo and label strip. It differs in its data type, in showing
 * the electricity unit price instead of a total unit price, and in filling labels through
 * StationCollectLabelAdapter before the logo load starts.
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
import com.jh.charing.http.resp.CollectM;

public final class StationCollectAdapter extends AppAdapter<CollectM.DataDTO.CollectionDTO> {
    public StationCollectAdapter(Context context) {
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
        private StationCollectLabelAdapter labelAdapter;
        private ViewHolder() {
            super(R.layout.item_station_near);
        }

        @Override
        public void onBindView(int position) {
            CollectM.DataDTO.CollectionDTO item = getItem(position);
            // A null entry leaves the recycled row showing its previous content.
            if(item!=null){
                name_tv.setText(item.getName());
                grade_user_tv.setText(item.getName());
                // The trailing empty string has no effect, because the text is already a String
                // after the leading slash. For example, a total of 8 shows as /8.
                slow_tv3.setText("/"+item.getPile().getAll().getTotal()+"");
                slow_tv2.setText(item.getPile().getAll().getEmpty()+"");
                fast_tv2.setText(item.getPile().getRound().getEmpty()+"");
                fast_tv3.setText("/"+item.getPile().getRound().getTotal()+"");
                unit_price_tv.setText(item.getElectricity_unitprice_tax()+"元/度");
                juli_tv.setText(item.getJuli()+"km");
                // The label strip is rebuilt on every bind with a fresh adapter and a horizontal
                // manager, so labels from a previous station never carry over.
                labelAdapter = new StationCollectLabelAdapter(getContext());
                list_label.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
                list_label.setAdapter(labelAdapter);
                labelAdapter.setData(item.getLabel());
                GlideApp.with(getContext()).load(item.getLogo()).apply(GlideConfig.getRounder()).into(thumb_iv);
            }
        }
    }
}
