/*
 * Registers the app's Glide module so Glide generates the GlideApp entry point, and provides
 * shared request options.
 */
package com.hjq.demo.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 全局配置（由它生成 GlideApp）
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {

    /** 圆角图片 */
    public static RequestOptions getRounder() {
        // Returns a new options object on each call. The image is first center-cropped to the
        // target size, then its corners are rounded with a radius of 16 pixels, so the rounding
        // applies to the cropped bitmap.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16));
    }
}
