/*
 * Binds article entries to item_news rows, showing title, creation date and a thumbnail. The
 * thumbnail is loaded with Glide using the shared rounded-corner option from GlideConfig, and the
 * launcher background drawable is shown if loading fails.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.http.glide.GlideConfig;
import com.jh.charing.R;
import com.jh.charing.http.resp.ArticleList;

public final class NewsAdapter extends AppAdapter<ArticleList.DataBean.ArticleBean> {
    public NewsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        /**
         * The field name differs from the layout: this view is the one with id title_tv.
         */
        private TextView name_tv = findViewById(R.id.title_tv);
        private TextView date_tv = findViewById(R.id.date_tv);
        private ImageView thumb_iv = findViewById(R.id.thumb_iv);

        private ViewHolder() {
            super(R.layout.item_news);
        }

        @Override
        public void onBindView(int position) {
            ArticleList.DataBean.ArticleBean item = getItem(position);
            // A null item leaves the recycled views untouched, so they keep whatever this holder
            // showed last.
            if (item!=null){
                date_tv.setText(item.getCreate_date());
                name_tv.setText(item.getTitle());
                GlideApp.with(getContext()).load(item.getImage())
                        .apply(GlideConfig.getRounder())
                        .error(R.drawable.ic_launcher_background)
                        .into(thumb_iv);
            }

        }
    }
}
