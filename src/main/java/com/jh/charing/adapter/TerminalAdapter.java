/*
 * Shows one row per charging gun of a station, with its name and gun number, a fast or slow badge,
 * its rated power and voltage ranges, and a status label. The label's background and the row icon
 * are picked from the numeric gun status. The adapter only creates holders. Each holder inflates
 * its layout and looks up its views once, and onBindView refills those same views for whatever
 * position it is given.
 */
package com.jh.charing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.StationDetail;

public final class TerminalAdapter extends AppAdapter<StationDetail.DataDTO.GunDTO.ListDTO> {
    public TerminalAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TerminalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TerminalAdapter.ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private final TextView name_tv;
        private final TextView power_tv;
        private final TextView volt_tv;
        private final TextView tv_status;
        private final TextView tv_isfast;
        private final TextView tv_slowly;
        private final ImageView icon_iv;

        /**
         * Views are looked up once per holder, so each bind only sets values and never searches
         * the layout again.
         */
        ViewHolder() {
            super(R.layout.item_termial);
            name_tv = findViewById(R.id.title_tv);
            power_tv = findViewById(R.id.power_tv);
            volt_tv = findViewById(R.id.volt_tv);
            tv_status = findViewById(R.id.tv_status);
            tv_isfast = findViewById(R.id.tv_isfast);
            tv_slowly = findViewById(R.id.tv_slowly);
            icon_iv = findViewById(R.id.icon_iv);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            StationDetail.DataDTO.GunDTO.ListDTO listDTO = getItem(position);
            // A null item returns before any view is set.
            if(listDTO == null)return;
            name_tv.setText(listDTO.getName()+"("+listDTO.getGun_number()+")");
            // Only a value of 1 shows the fast badge; any other value, 0 included, shows the slow
            // badge, so exactly one of the two is visible.
            if(listDTO.getFast_full_charge() == 1){
                tv_isfast.setVisibility(View.VISIBLE);
                tv_slowly.setVisibility(View.GONE);
            }else{
                tv_isfast.setVisibility(View.GONE);
                tv_slowly.setVisibility(View.VISIBLE);
            }
            // Min and max are joined into one range, e.g. 7 and 120 give "7KW-120KW"; the voltage
            // line below works the same way with "V".
            power_tv.setText(listDTO.getRated_power_min()+"KW-"+listDTO.getRated_power_max()+"KW");
            volt_tv.setText(listDTO.getRated_voltage_min()+"V-"+listDTO.getRated_voltage_max()+"V");
            tv_status.setText(listDTO.getGun_status_text());
            // Status 2 gets the first style, 3 and 4 share the second, 1 and 5 share the third,
            // and any other value falls to the default icon and background.
            switch (listDTO.getGun_status()){
                case  2:
                    icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03));
                    tv_status.setBackground(getDrawable(R.drawable.bg_dev_status2));
                    break;
                case 3:
                case 4:
                    icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03_1));
                    tv_status.setBackground(getDrawable(R.drawable.bg_dev_status1));
                    break;
                case 1:
                case 5:
                    icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03_2));
                    tv_status.setBackground(getDrawable(R.drawable.bg_dev_status3));
                    break;
                default:
                    tv_status.setBackground(getDrawable(R.drawable.bg_dev_status));
                    icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03_3));
                    break;
            }
        }
    }
}
