/*
 * Shows a list of description strings, one TextView row each, as the nested list inside each
 * voucher row of VoucherAdapter.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

public final class VoucherDescAdapter extends AppAdapter<String>{

    public VoucherDescAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder{

        private TextView name_tv;

        private ViewHolder() {
            super(R.layout.item_desc);
            name_tv = findViewById(R.id.text1);

        }

        @Override
        public void onBindView(int position) {
             String desc = getItem(position);
             // A bullet and a space go before each entry, so ["Fast", "Free"] shows as "· Fast"
             // and "· Free", and a null entry shows as "· null".
             name_tv.setText("· "+desc);

        }

    }

}
