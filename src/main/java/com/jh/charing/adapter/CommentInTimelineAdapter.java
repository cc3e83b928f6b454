/*
 * Adapter over strings that inflates item_course for each row. onBindView sets nothing, so every
 * row shows the layout as inflated, whatever its string.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hjq.demo.app.AppAdapter;
import com.jh.charing.R;

public final class CommentInTimelineAdapter extends AppAdapter<String> {

    public CommentInTimelineAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommentInTimelineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentInTimelineAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private ImageView good_img;

        private ViewHolder() {
            super(R.layout.item_course);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
