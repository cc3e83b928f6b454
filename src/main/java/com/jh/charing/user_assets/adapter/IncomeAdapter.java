/*
 * Shows income records from charging piles as rows with amount, order date, pile number and
 * ownership ratio. Each bind reads one IncomesDTO and writes four text views, with Chinese labels
 * added in front of the pile number and the ratio.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.IncomeM;
import com.jh.charing.user_assets.R;

public final class IncomeAdapter extends AppAdapter<IncomeM.DataDTO.IncomesDTO> {

    public IncomeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView date_tv;
        private TextView tv1;
        private TextView num_tv;
        private TextView bili_tv;
        private ViewHolder() {
            super(R.layout.item_income);
            num_tv=findViewById(R.id.num_tv);
            bili_tv=findViewById(R.id.bili_tv);
            tv1=findViewById(R.id.tv1);
            date_tv=findViewById(R.id.date_tv);
        }
        @Override
        public void onBindView(int position) {
            IncomeM.DataDTO.IncomesDTO dataDTO = getItem(position);
            // Concatenating with "" turns the value into text whatever the getter's type. setText
            // then takes it as a CharSequence and never as a resource id.
            num_tv.setText(dataDTO.getIncome()+"");
            date_tv.setText(dataDTO.getOrderdate()+"");
            tv1.setText("充电桩编号:"+dataDTO.getPile_number());
            // The ratio is shown as returned, with no "%" added. PileAdapter adds "%" to the same
            // kind of field.
            bili_tv.setText("产权比例："+dataDTO.getIncome_ratio());
        }
    }
}
