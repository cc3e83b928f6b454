/*
 * Message centre screen reached through the ARouter path /user/message, offering three entries.
 * The root_system and root_order rows are wired by the ButterKnife binding to toSystem and
 * toOrder, which open MsgListActivity with type 1 or 2. root3 is registered with
 * setOnClickListener, and onClick sends it to the route /main/feedback/list.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;

/**
 * @Desc: 消息中心
 */
@Route(path = "/user/message")
public class MessageActivity extends AppActivity {
    private ConstraintLayout root3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);

        root3 = findViewById(R.id.root3);
        setOnClickListener(root3);
    }

    @Override
    protected void initData() {

    }
    /**
     * Type 1 makes MsgListActivity title itself 平台消息, and type 2 gives 订单消息.
     */
    @OnClick(R2.id.root_system)
    void toSystem() {
        MsgListActivity.show(this, 1);
    }

    @OnClick(R2.id.root_order)
    void toOrder() {
        MsgListActivity.show(this, 2);
    }

    @Override
    public void onClick(View view) {
        // root3 is the only view registered for this listener here, so any other view arriving
        // here is ignored.
        if (view == root3) {
            ARouter.getInstance().build("/main/feedback/list").navigation();
        }
    }
}
