/*
 * Lists help questions and opens one as an article when it is tapped. initView sets up a vertical
 * list, makes this activity the item click listener and sends question_list once. The callback
 * stores the rows in allData and hands that same list to questionAdapter, so an adapter position
 * is also an index into allData. Whether the rows replace or extend allData depends on the
 * inherited currPage, which nothing here changes.
 */
package com.jh.charing.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.QuestionAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.QuestionsResp;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionActivity extends AppActivity implements BaseAdapter.OnItemClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private WrapRecyclerView recyclerView;
    private QuestionAdapter questionAdapter;
    private List<QuestionsResp.DataBean> allData;
    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionAdapter(this);
        questionAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(questionAdapter);
        req();
    }

    private void req(){
        RetrofitUtil.addUrlApi(BusinessApi.class).question_list()
                .enqueue(new Callback<QuestionsResp>() {
                    @Override
                    public void onResponse(Call<QuestionsResp> call, Response<QuestionsResp> response) {
                        hideDialog();
                        QuestionsResp questionsResp = response.body();
                        // With no body the adapter keeps whatever it had; only the loading dialog
                        // is hidden.
                        if (questionsResp == null) return;
                        if(questionsResp.getCode()==1){
                            List<QuestionsResp.DataBean> data = questionsResp.getData();
                            if (currPage == 1) {
                                allData = data;
                            } else {
                                allData.addAll(data);
                            }
                            questionAdapter.setData(allData);
                        }  else {
                            // A code other than 1 leaves the list unchanged and shows the server's
                            // message.
                            PopTip.show(questionsResp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionsResp> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        // Only the message text of t reaches the crash report, not its stack
                        // trace.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(getContext(),ArticleActivity.class);
        // The tapped row's id goes to ArticleActivity under the key "id"; tapping the second row,
        // at position 1, sends allData.get(1).getId().
        intent.putExtra("id",allData.get(position).getId());
        startActivity(intent);
    }
}
