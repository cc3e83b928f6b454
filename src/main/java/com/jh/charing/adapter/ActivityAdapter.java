/*
 * Binds article entries into item_activity rows, showing each article's title and loading its
 * image with Glide into the row's image view.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.jh.charing.http.resp.ArticleList;

public final class ActivityAdapter extends AppAdapter<ArticleList.DataBean.ArticleBean> {

    public ActivityAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView name_tv;
        private ImageView iv;
        private TextView price_new_show;
        private TextView fanli;
        private TextView tv_status_text;

        private ViewHolder() {
            super(R.layout.item_activity);
            name_tv = findViewById(R.id.title_tv);
            iv = findViewById(R.id.iv);
        }

        @Override
        public void onBindView(int position) {
            // Title and image URL come straight from the bean. Glide's into() replaces any earlier
            // request on the same view, so a recycled row does not show the previous article's
            // image.
            ArticleList.DataBean.ArticleBean bean = getItem(position);
            name_tv.setText(bean.getTitle());
            GlideApp.with(getContext()).load(bean.getImage()).into(iv);
        }
    }
}
