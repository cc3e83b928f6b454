/*
 * Lists the user's charging piles with pile number, income ratio, days and charge income. Each row
 * has a detail area that the arrow toggles open and closed. The toggle state is local to each
 * bind. It resets whenever a row is bound again: the row at position 0 starts open and every other
 * row starts closed.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.MyPileM;
import com.jh.charing.user_assets.R;

public final class PileAdapter extends AppAdapter<MyPileM.DataDTO.PilesDTO> {

    public PileAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView num_tv;
        private TextView bili_tv;
        private TextView dushu_tv;
        private TextView days_tv;
        private ImageView arrow_down;
        private ConstraintLayout detail_root;
        private ViewHolder() {
            super(R.layout.item_mypile);
            num_tv=findViewById(R.id.title);
            bili_tv=findViewById(R.id.bili_tv);
            dushu_tv=findViewById(R.id.dushu_tv);
            days_tv=findViewById(R.id.days_tv);
            detail_root=findViewById(R.id.detail_root);
            arrow_down=findViewById(R.id.arrow_down);
        }
        @Override
        public void onBindView(int position) {
            MyPileM.DataDTO.PilesDTO dataDTO = getItem(position);
            num_tv.setText(dataDTO.getPile_number());
            // Unlike IncomeAdapter, the ratio gets a "%" suffix. Days get "天" and income gets "元",
            // so a ratio of 30 shows as "30%".
            bili_tv.setText(dataDTO.getIncome_ratio()+"%");
            days_tv.setText(dataDTO.getDays()+"天");
            dushu_tv.setText(dataDTO.getCharge_income()+"元");
            // A one-element array lets the anonymous click listener below change the flag, since a
            // captured local must be effectively final.
            final boolean[] isShow = {false};
            // Only the first row starts expanded.
            if (position==0){
                isShow[0] =true;
            }
            if (isShow[0]){
                detail_root.setVisibility(View.VISIBLE);
            }else {
                detail_root.setVisibility(View.GONE);
            }
            // A new listener replaces the old one on every bind. It flips the flag and sets
            // detail_root's visibility to match, so the row always opens and closes with the state
            // of its current bind.
            arrow_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShow[0]){
                        isShow[0] =false;
                        detail_root.setVisibility(View.GONE);
                    }else {
                        isShow[0] =true;
                        detail_root.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }
}
