/*
 * Shows a post's comments as single text lines of "nickname：content", with the nickname tinted
 * blue and made clickable without an underline. Each holder inflates the platform's test_list_item
 * layout and binds only its text1 view. A click on the name is only logged.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.other.DebugLogUtil;
import com.jh.charing.http.resp.TimeLine;

public final class TimelineCommentAdapter extends AppAdapter<TimeLine.DataBean.ForumBean.CommentBean> {

    public TimelineCommentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TimelineCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimelineCommentAdapter.ViewHolder();
    }

    final class ViewHolder extends BaseAdapter.ViewHolder{

        private final TextView name_tv;
        private TextView price_new_show;
        private ImageView iv;
        private TextView tv_status_text;
        private TextView fanli;

        ViewHolder() {
            // The platform's built-in layout is used, and its text1 TextView holds the whole
            // comment.
            super(android.R.layout.test_list_item);
            name_tv = findViewById(android.R.id.text1);
        }

        @Override
        public void onBindView(int position) {
            TimeLine.DataBean.ForumBean.CommentBean commentBean = getItem(position);
            String nickname = commentBean.getNickname();
            String content = commentBean.getContent();

            // E.g. nickname "Li" and content "hi" give "Li：hi" with a full-width colon; both spans
            // cover indexes 0 to 2, the name only. A null nickname throws at length().
            SpannableStringBuilder ssb = new SpannableStringBuilder(nickname+"："+content);
            ssb.setSpan(
                    new ForegroundColorSpan(getColor(R.color.text_blue)),
                    0,
                    nickname.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
            // The clickable span only logs a message, and updateDrawState turns off the default
            // link underline.
            ssb.setSpan(
                    new ClickableSpan() {
                        //超链接形式的Span实现
                        @Override
                        public void onClick( View widget)  {
                            DebugLogUtil.getInstance().Info("昵称");
                        }
                        //可以用此方法改变超链接的样式
                        @Override
                        public void updateDrawState( TextPaint ds)  {
                            ds.setUnderlineText(false); //不显示下划线
                        }
                    },
                    0,
                    nickname.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it
            // onClick would not be called.
            name_tv.setMovementMethod(LinkMovementMethod.getInstance());

            name_tv.setText(ssb);
        }
    }
}
