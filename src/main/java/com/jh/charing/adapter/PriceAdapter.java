/*
 * Binds tariff time slots to item_price rows: the time range, the total price, a line with the
 * electricity and service fees, and a tier badge. A row whose is_current equals 1 shows the
 * current-slot marker text and icon; every other row hides both. The badge's text, background and
 * text colour depend on the slot type. Types 2, 3 and 4 map to 峰, 平 and 谷, and any other value
 * falls through to 尖.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.R;
import com.jh.charing.http.resp.StrategyInfo;

public final class PriceAdapter extends AppAdapter<StrategyInfo.DataDTO> {

    public PriceAdapter(Context context) {
        super(context);
        geNowHour();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }
    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView tv_time_part = findViewById(R.id.tv_time_part);
        private TextView date_tv = findViewById(R.id.date_tv);
        private TextView tv_info = findViewById(R.id.tv_info);
        private TextView title_tv = findViewById(R.id.title_tv);
        private TextView tv_current = findViewById(R.id.tv_current);
        private ImageView iv_current = findViewById(R.id.iv_current);
        private ViewHolder() {
            super(R.layout.item_price);
        }

        @Override
        public void onBindView(int position) {
            StrategyInfo.DataDTO item = getItem(position);
            if (item!=null){
                // Both ends are joined with a hyphen exactly as returned. For example, a start of
                // 08:00 and an end of 12:00 show as 08:00-12:00.
                tv_time_part.setText(item.getStarttime()+"-"+item.getEndtime());
                date_tv.setText(item.getTotal_price());
                // Produces text such as 电费0.8元/度 服务费：0.4元/度 from the two unit prices, concatenated
                // as returned with no formatting or rounding.
                tv_info.setText("电费"+item.getElectricity_unitprice_tax()+"元/度"+" 服务费："+item.getService_unitprice_tax()+"元/度");
                // Visibility is set in both branches because holders are recycled. Otherwise the
                // marker from an earlier current row could stay visible on this one.
                if (item.getIs_current()==1){
                    tv_current.setVisibility(View.VISIBLE);
                    iv_current.setVisibility(View.VISIBLE);
                }else{
                    tv_current.setVisibility(View.GONE);
                    iv_current.setVisibility(View.GONE);
                }
                // The default branch also takes type 1 and any unexpected value, so every row
                // still gets a label and colours.
                switch (item.getType()){
                    case 2:
                        title_tv.setText("峰");
                        title_tv.setBackgroundColor(getColor(R.color.feng));
                        title_tv.setTextColor(getColor(R.color.feng_text));
                        break;
                    case 3:
                        title_tv.setText("平");
                        title_tv.setBackgroundColor(getColor(R.color.ping));
                        title_tv.setTextColor(getColor(R.color.ping_text));
                        break;
                    case 4:
                        title_tv.setText("谷");
                        title_tv.setBackgroundColor(getColor(R.color.bg_blue));
                        title_tv.setTextColor(getColor(R.color.text_blue));
                        break;
                    default:
                        title_tv.setText("尖");
                        title_tv.setBackgroundColor(getColor(R.color.jian));
                        title_tv.setTextColor(getColor(R.color.jian_text));
                        break;
                }
            }
        }
    }
    private void geNowHour(){
    }
}
