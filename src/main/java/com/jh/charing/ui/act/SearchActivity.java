/*
 * Search screen that shows the server's saved search keywords in a three-column grid, clears them
 * after a confirmation and opens StationActivity with a keyword, either typed or tapped from the
 * history. initView only finds views and wires listeners; the history itself is fetched in
 * initData through record(). Clearing runs from onClick to MessageDialog to onConfirm to reqDel.
 * The grid is emptied only after the server answers with code 1.
 */
package com.jh.charing.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.dialog.MessageDialog;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.HistoryAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.SearchRecord;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppActivity implements BaseAdapter.OnItemClickListener {
    private TextView clear_all;
    private AppCompatEditText tv_test_hint;
    private WrapRecyclerView rv_keywords;
    private HistoryAdapter historyAdapter;
    private List<String> list;
    private String keyword;

    private TextView search_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        search_tv = findViewById(R.id.search_tv);

        clear_all = findViewById(R.id.clear_all);
        tv_test_hint = findViewById(R.id.tv_test_hint);
        rv_keywords = findViewById(R.id.rv_keywords);
        // Three keywords per row; a fourth keyword wraps onto a second row.
        rv_keywords.setLayoutManager(new GridLayoutManager(getContext(), 3));
        historyAdapter = new HistoryAdapter(getContext());
        historyAdapter.setOnItemClickListener(this);
        rv_keywords.setAdapter(historyAdapter);
        // Both views go to onClick below, which tells them apart by id.
        setOnClickListener(clear_all, search_tv);
    }

    /**
     * Fetches the saved history through searchlog and gives the returned records to
     * historyAdapter. A missing body or a code other than 1 leaves the grid as it was, and a non-1
     * code also shows the server's message.
     */
    private void record() {
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .searchlog()
                .enqueue(new Callback<SearchRecord>() {
                    @Override
                    public void onResponse(Call<SearchRecord> call, Response<SearchRecord> response) {
                        hideDialog();
                        SearchRecord searchRecord = response.body();
                        if (searchRecord == null) return;
                        if (searchRecord.getCode() == 1) {
                            historyAdapter.setData(searchRecord.getData());
                        } else {
                            PopTip.show(searchRecord.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchRecord> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        // Only the message text of t goes to the crash report.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only clear_all and search_tv are registered, so any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.clear_all:
                new MessageDialog.Builder(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage("确定清空吗")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Nothing is removed locally here; reqDel empties the grid only
                                // when the server confirms. Cancel does nothing.
                                reqDel();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.search_tv:
                toSearch();
                break;
        }
    }

    private void reqDel() {
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .searchlogDel()
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog();
                        ReqErr err = response.body();
                        if (err == null) return;
                        // Code 1 means the server deleted the log, so the adapter is emptied to
                        // match, without fetching again; any other code keeps the rows and shows
                        // the message.
                        if (err.getCode() == 1) {
                            historyAdapter.clearData();
                        } else {
                            PopTip.show(err.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });

    }

    private void toSearch() {
        // The text is trimmed and sent even when blank. For example, "  fast  " reaches
        // StationActivity as "fast", and an all-space field sends an empty keyword.
        String keyword = tv_test_hint.getText().toString().trim();
        Intent intent = new Intent(getActivity(), StationActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        record();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(getActivity(), StationActivity.class);
        // Tapping a history cell runs that search again: the record at that position supplies its
        // keyword, under the same "keyword" key that toSearch uses.
        intent.putExtra("keyword", historyAdapter.getItem(position).getKeyword());
        startActivity(intent);
    }
}
