/*
 * Binds question entries to item_question rows, showing only each entry's title in name_tv.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.jh.charing.http.resp.QuestionsResp;

public final class QuestionAdapter extends AppAdapter<QuestionsResp.DataBean> {

    public QuestionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private TextView name_tv = findViewById(R.id.name_tv);

        private ViewHolder() {
            super(R.layout.item_question);
        }

        @Override
        public void onBindView(int position) {
            QuestionsResp.DataBean item = getItem(position);
            // The item is used without a null check, so every position must hold a non-null entry
            // that has a title.
            name_tv.setText(item.getTitle());

        }
    }

}
