/*
 * Binds each ad item of a banner by loading its image address through GlideApp into the holder's
 * image view.
 */
package com.jh.charing.adapter;

import android.content.Context;

import com.hjq.demo.http.glide.GlideApp;
import com.jh.charing.http.resp.Index;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 首页轮播图：每条广告的图片地址交给 Glide
 */
public final class ImageAdapter extends BannerImageAdapter<Index.DataBean.AdsBean> {

    /**
     * The context handed to Glide, which scopes each image request to it.
     */
    private final Context context;

    public ImageAdapter(Context context, List<Index.DataBean.AdsBean> ads) {
        super(ads);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, Index.DataBean.AdsBean data, int position, int size) {
        GlideApp.with(context).load(data.getImage()).into(holder.imageView);
    }
}
