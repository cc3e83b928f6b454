/*
 * Full-screen image pager. start passes the image URLs and a start index, and initData feeds the
 * list into an adapter on a ViewPager2 and jumps to that index. Each page loads its URL with
 * Glide.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动切换，从指定位置开始
 */
public final class ImagePreviewActivity extends AppActivity {

    private static final String INTENT_KEY_LIST = "imageList";
    private static final String INTENT_KEY_INDEX = "imageIndex";

    public static void start(Context context, List<String> urls, int index) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Copied into an ArrayList because string-list extras must be an ArrayList.
        intent.putStringArrayListExtra(INTENT_KEY_LIST, new ArrayList<>(urls));
        intent.putExtra(INTENT_KEY_INDEX, index);
        context.startActivity(intent);
    }

    private ViewPager2 mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_image_preview);
    }

    @Override
    protected void initData() {
        ImageAdapter adapter = new ImageAdapter(this);
        // A missing extra is null, which setData turns into an empty list.
        adapter.setData(getIntent().getStringArrayListExtra(INTENT_KEY_LIST));
        mViewPager.setAdapter(adapter);
        // false jumps without the scroll animation. A missing index extra reads as 0, the first
        // image.
        mViewPager.setCurrentItem(getInt(INTENT_KEY_INDEX), false);
    }

    /**
     * Static, so it holds no reference to the activity; the context comes in through the
     * constructor.
     */
    private static final class ImageAdapter extends AppAdapter<String> {

        ImageAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        final class ViewHolder extends AppAdapter<?>.ViewHolder {

            ViewHolder() {
                // The item layout's root view is used as the ImageView, so it must be one or the
                // cast in onBindView fails.
                super(R.layout.item_image_preview);
            }

            @Override
            public void onBindView(int position) {
                // Loads the URL at this page's position into the page's view.
                GlideApp.with(getContext()).load(getItem(position)).into((ImageView) itemView);
            }
        }
    }
}
