/*
 * Shows a list of image URLs, loading each one with Glide into the image view of an
 * item_near_shop_img row.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;

public final class ImgListAdapter extends AppAdapter<String> {

    public ImgListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImgListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgListAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {
        ImageView img;
        ViewHolder() {
            super(R.layout.item_near_shop_img);
            img = findViewById(R.id.img);
        }

        @Override
        public void onBindView(int position) {
            // The string is passed directly as the Glide model; Glide loads it off the main thread
            // and cancels any earlier request on the same view.
            String model = getItem(position);
            GlideApp.with(getContext()).load(model).into(img);
        }
    }
}
