/*
 * Lists the user's bank cards page by page and returns a tapped card to the caller as the activity
 * result. reqList fetches page currPage and either replaces or extends allData. The adapter, the
 * click handler and onDel all read allData by position. The list reloads from page 1 on every
 * resume, on pull-to-refresh, after a successful delete and on each OnItemSelectedChanged event.
 * Load-more moves to the next page first. The activity stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.jh.charing.user_assets.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.aop.Jump;
import com.hjq.demo.aop.OnItemSelectedChanged;
import com.hjq.demo.app.AppActivity;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AgentUserApi;
import com.jh.charing.http.resp.BankList;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.adapter.BankCardAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankCardActivity extends AppActivity {
    @BindView(R2.id.rv_order)
    SwipeMenuRecyclerView rv_order;
    /**
     * allData stays null until the first successful response. After that it is the list object
     * from the latest page-1 response, and later pages are added into that same object.
     */
    BankCardAdapter cardAdapter;
    private List<BankList.DataDTO.BankcardsDTO> allData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy; the @Subscribe method only
        // receives events while the activity is registered.
        EventBus.getDefault().register(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Any selection-change event reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OnItemSelectedChanged msg) {
        currPage = 1;
        reqList();
    }

    /**
     * msg.pos is used as an index into allData, so it must be a position in the list currently
     * shown.
     */
    public void onDel(Jump msg) {
        reqDel(allData.get(msg.pos).getId());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new BankCardAdapter(this);
        // The tapped card is put in the result Intent under the key "da", and the screen closes
        // with RESULT_OK.
        cardAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            BankList.DataDTO.BankcardsDTO dto=allData.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("da",dto);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        cardAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                return false;
            }
        });
        rv_order.setAdapter(cardAdapter);
        // For both refresh and load-more, reqList starts and the header or footer animation is
        // ended after 1000 ms, no matter when the response arrives.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(layout -> {
            currPage = 1;
            reqList();
            layout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The page number goes up before the request, so from page 1 this asks for page 2 and
            // its cards are appended to allData.
            currPage++;
            reqList();
            layout.finishLoadMore(1000);
        });
    }
    private void reqDel(int id) {
        // A null response body is ignored with no message to the user.
        RetrofitUtil.addUrlApi(AgentUserApi.class).deleteBankcard(id)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        if (response.body() == null) {
                            return;
                        }
                        ReqErr err = response.body();

                        // Code 1 means the delete succeeded, so the list is reloaded from page 1.
                        if (err.getCode() == 1) {
                            currPage = 1;
                            reqList();
                        } else {
                            PopTip.show(err.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        // The failure goes to CrashReport wrapped in a new Throwable that carries
                        // only the message text, and the user sees the generic request_fail
                        // string.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                        PopTip.show(getResources().getString(R.string.request_fail));
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first, from page 1, so a card added in
        // CardActivity shows up on return.
        currPage = 1;
        reqList();
    }
    private void reqList() {
        // The wait dialog opens before every page request, and onResponse closes it first, even
        // when the body is null.
        WaitDialog.show("Please Wait!")
                .setOnBackPressedListener(dialog -> {
                    return false;
                });
        RetrofitUtil.addUrlApi(AgentUserApi.class).bankcards(currPage)
                .enqueue(new Callback<BankList>() {
                    @Override
                    public void onResponse(Call<BankList> call, Response<BankList> response) {
                        WaitDialog.dismiss();
                        BankList body = response.body();
                        if (body == null) {
                            return;
                        }
                        if (body.getCode() == 1) {
                            List<BankList.DataDTO.BankcardsDTO> list = body.getData().getBankcards();
                            // Page 1, or any page while no list is held yet, replaces the list and
                            // later pages append, so 10 cards on page 1 plus 10 on page 2 give 20.
                            if (currPage == 1 || allData == null) {
                                allData = list;
                            } else {
                                allData.addAll(list);
                            }
                            cardAdapter.setData(allData);
                            // Attaching the adapter again after setData makes the RecyclerView lay
                            // out its rows again from allData.
                            rv_order.setAdapter(cardAdapter);
                        } else {
                            PopTip.show(body.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BankList> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * BankCardActivity_ViewBinding connects btn_add to this method through a debouncing click
     * listener.
     */
    @OnClick(R2.id.btn_add)
    void addCard() {
        startActivity(CardActivity.class);
    }

    @Override
    protected void initData() {

    }
}
