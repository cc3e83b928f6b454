/*
 * Shows past search records, one keyword per item_history row.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.app.AppAdapter;
import com.jh.charing.R;
import com.jh.charing.http.resp.SearchRecord;

public final class HistoryAdapter extends AppAdapter<SearchRecord.DataBean> {

    public HistoryAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * The holder class is public, but its constructor is package-private, so only code in this
     * package, such as onCreateViewHolder, creates it.
     */
    public final class ViewHolder extends AppAdapter<?>.ViewHolder {

        TextView mTextView;

        ViewHolder() {
            super(R.layout.item_history);
            mTextView = findViewById(R.id.kw);
        }

        @Override
        public void onBindView(int position) {
            SearchRecord.DataBean record = getItem(position);
            mTextView.setText(record.getKeyword());
        }
    }
}
