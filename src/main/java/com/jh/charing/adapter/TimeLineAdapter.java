/*
 * Binds forum posts into rows with the author, text, date, like state and counts, a comma-joined
 * list of likers, an avatar and an optional image, and feeds each post's comments into the row's
 * nested TimelineCommentAdapter. Tapping the like icon sends a support request. On success it
 * flips the model's like flag, moves the count by one, edits the liker list and redraws every row.
 * The comment icon and a tap on a comment both open a bottom reply dialog. A successful post
 * appends a locally built comment to that row's comment adapter. A long press on a comment sends a
 * delete request. Every request goes through RetrofitUtil's BusinessApi; a failure shows a pop tip
 * and reports to Bugly's CrashReport.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CommentResp;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.SupportResp;
import com.jh.charing.http.resp.TimeLine;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists forum posts, and each row holds its own nested comment list. The reply box fields below
 * are shared by all rows.
 */
public final class TimeLineAdapter extends AppAdapter<TimeLine.DataBean.ForumBean > {
    /**
     * Both reply dialogs assign these in their onBind, and each send button reads editReplyCommit
     * from the field when clicked, so the dialog bound last owns them.
     */
    private TextView btnReplyCommit;
    private EditText editReplyCommit;
    public TimeLineAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TimeLineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeLineAdapter.ViewHolder();
    }

    /**
     * The holder listens to its own comment adapter, so comment clicks see this row's formId and
     * commentAdapter.
     */
    final class ViewHolder extends BaseAdapter.ViewHolder  implements BaseAdapter.OnItemLongClickListener, BaseAdapter.OnItemClickListener{
        /**
         * The id of the post this row shows.
         */
        private int formId = 0;
        /**
         * This row's comment adapter.
         */
        private TimelineCommentAdapter commentAdapter;
        private final ImageView comment_iv;
        private final WrapRecyclerView comment_recy;
        private final TextView nick_tv;
        private final TextView content_tv;
        private final TextView users_like_tv;
        private final TextView like_num;
        private final TextView like_tv;
        private final TextView date_tv;
        private final TextView comment_num;
        private final ImageView avatar_iv;
        private final ImageView timeline_iv;
        private final ImageView like_iv;
        private final ImageView like_iv1;
        private TextView comment_tv1;

        ViewHolder() {
            super(R.layout.item_timeline);
            comment_iv = findViewById(R.id.comment_iv);
            comment_recy = findViewById(R.id.comment_recy);
            nick_tv = findViewById(R.id.nick_tv);
            content_tv = findViewById(R.id.content_tv);
            users_like_tv = findViewById(R.id.users_like_tv);
            like_num = findViewById(R.id.like_num);
            like_tv = findViewById(R.id.like_tv);
            date_tv = findViewById(R.id.date_tv);
            comment_num = findViewById(R.id.comment_num);
            avatar_iv = findViewById(R.id.avatar_iv);
            timeline_iv = findViewById(R.id.timeline_iv);
            like_iv = findViewById(R.id.like_iv);
            like_iv1 = findViewById(R.id.like_iv1);


            comment_recy.setLayoutManager(new LinearLayoutManager(getContext()));
            commentAdapter = new TimelineCommentAdapter(getContext());
            commentAdapter.setOnItemLongClickListener(this);
            commentAdapter.setOnItemClickListener(this);
            comment_recy.setAdapter(commentAdapter);
        }

        @Override
        public void onBindView(int position) {
            TimeLine.DataBean.ForumBean forumBean = getItem(position);
            // Set on every bind. onItemClick later replies under this id.
            formId = forumBean.getId();
            nick_tv.setText(forumBean.getNickname());
            content_tv.setText(forumBean.getContent());
            date_tv.setText(forumBean.getCreate_date());
            // An is_support of 1 shows the liked icon and a cancel label; any other value shows
            // the not-liked icon and the like label.
            if (forumBean.getIs_support() == 1) {
                like_iv.setImageResource(R.mipmap.support);
                like_tv.setText(getResources().getString(R.string.common_cancel));
            } else {
                like_iv.setImageResource(R.mipmap.support_no);
                like_tv.setText(R.string.like_this);
            }
            // The comment count shows only when it is positive; a zero like count shows "(0)".
            if (forumBean.getComment_num() > 0) {
                comment_num.setText("(" + forumBean.getComment_num() + ")");
            } else {
                comment_num.setText("");
            }
            if (forumBean.getThumbup_num() > 0) {
                like_num.setText("(" + forumBean.getThumbup_num() + ")");
            } else {
                like_num.setText("(0)");
            }

            // Every liker's name gets a trailing comma, e.g. likers "A" and "B" show "A,B,"; a
            // null or empty list hides both the icon and the text.
            if(forumBean.getSupport() != null && forumBean.getSupport().size() > 0) {
                like_iv1.setVisibility(View.VISIBLE);
                users_like_tv.setVisibility(View.VISIBLE);
                List<TimeLine.DataBean.ForumBean.SupportBean> users = forumBean.getSupport();
                String current_name = "";
                for (int i =0;i< users.size();i++){
                    current_name += users.get(i).getNickname()+",";
                }
                users_like_tv.setText(current_name);
            }else{
                like_iv1.setVisibility(View.GONE);
                users_like_tv.setVisibility(View.GONE);
            }

            GlideApp.with(getContext()).load(forumBean.getAvatar()).into(avatar_iv);

            // A null value or the literal "undefined" shows no image.
            if (forumBean.getImages() != null && !forumBean.getImages().equals("undefined")) {
                GlideApp.with(getContext()).load(forumBean.getImages()).into(timeline_iv);
            } else {
                // Clearing the view keeps a recycled row from showing the image of a post bound
                // earlier.
                GlideApp.with(getContext()).clear(timeline_iv);
            }

            commentAdapter.setData(forumBean.getComment());
            // The listeners are replaced on every bind and capture the position and post id of
            // this bind, which reqSupport and reqComment use later.
            like_iv.setOnClickListener(v -> {
                reqSupport(position,forumBean.getId());
            });
            comment_iv.setOnClickListener(v -> reqComment(position,forumBean.getId()));
        }

        /**
         * 评论贴吧
         */
        private void reqComment(int position,int id) {
            // Opens a bottom dialog with the reply layout. setAllowInterceptTouch(false) is set on
            // the shown dialog.
            BottomDialog.show(new OnBindView<BottomDialog>(R.layout.layout_custom_reply) {
                        @Override
                        public void onBind(final BottomDialog dialog, View v) {
                            btnReplyCommit = v.findViewById(R.id.btn_reply_commit);
                            editReplyCommit = v.findViewById(R.id.edit_reply_commit);
                            btnReplyCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed before the request, and the content
                                    // is read from the shared field afterwards.
                                    dialog.dismiss();
                                    String content = editReplyCommit.getText().toString();
                                    // The post id is sent as a string; the callback captures
                                    // content so it can build the local comment.
                                    RetrofitUtil.addUrlApi(BusinessApi.class).forum_comment_post(""+id, content).enqueue(new retrofit2.Callback<CommentResp>() {
                                        @Override
                                        public void onResponse(Call<CommentResp> call, Response<CommentResp> response) {
                                            CommentResp resp = response.body();
                                            if(null == resp)return;
                                            // A code of 1 builds a comment from the typed text and
                                            // the nickname in the response, then appends it to
                                            // this row's comment adapter. notifyDataSetChanged
                                            // then redraws all outer rows. Any other code shows
                                            // the server's message.
                                            if(resp.getCode() == 1){
                                                //刷新评论列表
                                                TimeLine.DataBean.ForumBean.CommentBean cb = new TimeLine.DataBean.ForumBean.CommentBean();
                                                cb.setContent(content);
                                                cb.setNickname(resp.getData().getNickname());
                                                commentAdapter.addItem(cb);
                                                notifyDataSetChanged();
                                                hideIME();
                                            }else{
                                                PopTip.show(resp.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<CommentResp> call, Throwable t) {
                                            PopTip.show(getResources().getString(R.string.request_fail));
                                            CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                                        }
                                    });
                                }
                            });
                            // Posting with a zero delay runs showIME after onBind has returned, on
                            // the edit text's message queue.
                            editReplyCommit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showIME(editReplyCommit);
                                }
                            }, 0);
                        }
                    })
                    .setAllowInterceptTouch(false)
            ;
        }

        /**
         * 点赞或取消点赞
         */
        private void reqSupport(int pos,int id) {
            // Toggles the like state of the post at pos. The local model changes only once the
            // server answers with code 1.
            RetrofitUtil.addUrlApi(BusinessApi.class).forum_support_post(id).enqueue(new retrofit2.Callback<SupportResp>() {
                @Override
                public void onResponse(Call<SupportResp> call, Response<SupportResp> response) {
                    SupportResp resp = response.body();
                    if(null == resp)return;
                    if(resp.getCode() == 1){
                        // E.g. is_support 1 and 5 likes becomes is_support 2 and 4 likes, and the
                        // user's name is removed; any other flag becomes 1 and 6 likes, and the
                        // name is added if missing. The user's name is read from MmkvUtil key
                        // "name", with "" as the default.
                        int current_num = 0;
                        // The list is edited in place; a post without likers gets a new one.
                        List<TimeLine.DataBean.ForumBean.SupportBean> users = getItem(pos).getSupport();
                        if (users == null) users = new ArrayList<>();
                        TimeLine.DataBean.ForumBean.SupportBean cb = new TimeLine.DataBean.ForumBean.SupportBean();
                        cb.setNickname(MmkvUtil.getString("name",""));

                        //记录点赞数
                        if(getItem(pos).getIs_support() == 1){
                            getItem(pos).setIs_support(2);
                            current_num = getItem(pos).getThumbup_num() -1;
                            //去掉要取消点赞用户的昵称
                            for(int i = 0;i< users.size();i++) {
                                if(users.get(i).getNickname().equals(cb.getNickname())){
                                    users.remove(users.get(i));
                                }
                            }
                        }else {
                            getItem(pos).setIs_support(1);
                            // When liking, the count also comes from the model.
                            current_num = getItem(pos).getThumbup_num() + 1;
                            //判断昵称是否已经存在
                            boolean isExtis = false;
                            for(int i = 0;i< users.size();i++) {
                                // The OR across all entries makes isExtis true if any liker
                                // already has the stored name, so the name is never added twice.
                                isExtis |= users.get(i).getNickname().equals(cb.getNickname());
                            }
                            //判断昵称是否已经存在
                            if (!isExtis) {
                                users.add(cb);
                            }
                        }
                        getItem(pos).setSupport(users);

                        getItem(pos).setThumbup_num(current_num);
                        notifyDataSetChanged();
                    }else{
                        PopTip.show(resp.getMsg());
                    }
                }

                @Override
                public void onFailure(Call<SupportResp> call, Throwable t) {
                    PopTip.show(getResources().getString(R.string.request_fail));
                    CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                }
            });
        }


        /**
         * A long press requests deletion of the comment by id and is consumed, so no reply opens.
         * The comment stays in the list, and only a code other than 1 shows the server's message.
         */
        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
            DebugLogUtil.getInstance().Debug("a删除自己的评论a-"+position);
            reqDel(commentAdapter.getItem(position).getId());
           return true;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            DebugLogUtil.getInstance().Debug("回复他人的评论-"+position);
            // Replies under formId, the post this row shows.
            reqCommentOhter(formId,commentAdapter.getItem(position).getId(),commentAdapter);
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideIME() {
        // The input method manager comes from the adapter's context; each toggleSoftInput call
        // flips the keyboard between shown and hidden.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * A null edit text returns at once; otherwise it takes focus before showSoftInput is asked to
     * show the keyboard for it.
     */
    public void showIME(EditText et) {
        if (et == null) {
            return;
        }
        et.requestFocus();
        et.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * 删除自己的评论
     */
    private void reqDel(int id) {
        // The comment id is sent as a string. A success leaves the local list as it is, and a
        // failure reports the message to CrashReport and shows a pop tip.
        RetrofitUtil.addUrlApi(BusinessApi.class).delete_forum_content(""+id).enqueue(new retrofit2.Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                ReqErr reqErr = response.body();
                if(null == reqErr)return;
                if(reqErr.getCode() != 1){
                    PopTip.show(reqErr.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                PopTip.show(getResources().getString(R.string.request_fail));
            }
        });
    }

    /**
     * 回复他人的评论
     */
    private void reqCommentOhter(int formid,int id,TimelineCommentAdapter commentAdapter) {
        // Works like reqComment but calls forum_comment_reply with the post id and the target
        // comment id. A successful reply is appended to the given comment adapter, and then the
        // outer list is redrawn.
        BottomDialog.show(new OnBindView<BottomDialog>(R.layout.layout_custom_reply) {
            @Override
            public void onBind(final BottomDialog dialog, View v) {

                btnReplyCommit = v.findViewById(R.id.btn_reply_commit);
                editReplyCommit = v.findViewById(R.id.edit_reply_commit);
                btnReplyCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String content = editReplyCommit.getText().toString();
                        RetrofitUtil.addUrlApi(BusinessApi.class).forum_comment_reply(""+formid,""+id, content).
                                enqueue(new retrofit2.Callback<CommentResp>() {
                            @Override
                            public void onResponse(Call<CommentResp> call, Response<CommentResp> response) {
                                CommentResp resp = response.body();
                                if(null == resp)return;
                                if(resp.getCode() == 1){
                                    //刷新评论列表
                                    TimeLine.DataBean.ForumBean.CommentBean cb = new TimeLine.DataBean.ForumBean.CommentBean();
                                    cb.setContent(content);
                                    cb.setNickname(resp.getData().getNickname());
                                    commentAdapter.addItem(cb);
                                    notifyDataSetChanged();
                                    hideIME();
                                }else{
                                    PopTip.show(resp.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<CommentResp> call, Throwable t) {
                                PopTip.show(getResources().getString(R.string.request_fail));
                                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                            }
                        });
                    }
                });
                editReplyCommit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showIME(editReplyCommit);
                    }
                }, 0);
            }
        })
                .setAllowInterceptTouch(false)
        ;
    }
}
