/*
 * Lists invoice entries from plain strings. Each row has a button that opens InvCreateActivity.
 * The row title shows only the row's position, not the string item. Click handling goes through
 * the ViewHolder itself, as the click listener registered on the button.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.act.money.InvCreateActivity;

/**
 * Items are Strings, but onBindView never reads them.
 */
public final class InvoiceListAdapter extends AppAdapter<String> {

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView num_tv;
        private Button inv_btn;

        private TextView name_tv;
        private TextView tv_status_text;
        private TextView fanli;
        private ImageView good_img;

        private ViewHolder() {
            super(R.layout.item_invoice);
            inv_btn = findViewById(R.id.inv_btn);
            // num_tv is bound to view title_tv.
            num_tv = findViewById(R.id.title_tv);
            // Registering the holder as listener sends button clicks to the onClick override
            // below.
            inv_btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The base handling runs first, then the button check.
            super.onClick(view);
            // Only the invoice button starts the activity. Other views that reach onClick do
            // nothing more here.
            if (view == inv_btn) {
                Intent intent = new Intent(getContext(), InvCreateActivity.class);
                getContext().startActivity(intent);
            }
        }

        @Override
        public void onBindView(int position) {
            // The title is the zero-based position, so the first row reads "0".
            num_tv.setText(position + "");
        }
    }
}
