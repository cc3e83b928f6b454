/*
 * Binds article entries into item_course rows that each hold a PlayerView2, and feeds each
 * article's video into that row's player. Each holder registers itself as its player's listener
 * and go-back listener, and keeps isPlaying in step with the start, pause, resume and stop
 * callbacks.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.widget.PlayerView2;
import com.jh.charing.R;
import com.jh.charing.http.resp.ArticleList;

public final class CourseAdapter extends AppAdapter<ArticleList.DataBean.ArticleBean> {

    public CourseAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder implements PlayerView2.PlayerListener, PlayerView2.onGoBackListener{

        private boolean isPlaying;
        private PlayerView2 mPlayerView;
        private ImageView good_img;

        /**
         * Listeners and gesture support are set once per holder in the constructor, not on every
         * bind.
         */
        private ViewHolder() {
            super(R.layout.item_course);
            mPlayerView = findViewById(R.id.play_view);
            mPlayerView.setOnGoBackListener(this);
            mPlayerView.setGestureEnabled(true);
            mPlayerView.setPlayerListener(this);
        }

        @Override
        public void onBindView(int position) {
            ArticleList.DataBean.ArticleBean article = getItem(position);
            // A null item leaves the player's current source untouched.
            if(article != null)
            mPlayerView.setVideoSource(article.getVideo());
        }

        /**
         * The go-back callback does nothing here.
         */
        @Override
        public void onClickGoBack(PlayerView2 view) {

        }

        @Override
        public void onVideoStart() {
            isPlaying = true;
            // Makes the player visible once playback starts, in case the layout starts it hidden.
            mPlayerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onVideoPause() {
            isPlaying = false;
        }

        @Override
        public void onVideoResume() {
            isPlaying = true;
        }

        @Override
        public void onVideoStop() {
            isPlaying = false;
        }
    }
}
