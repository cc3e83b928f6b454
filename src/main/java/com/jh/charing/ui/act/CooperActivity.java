/*
 * Shows three buttons, each opening a submission screen with an "id" extra of 1, 2 or 3.
 */
package com.jh.charing.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.jh.charing.R;

@Route(path = "/main/station/cooper")
public class CooperActivity extends AppActivity {

    private Button coop_btn;
    private Button ad_btn;
    private Button pile_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooper;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        coop_btn = findViewById(R.id.coop_btn);
        ad_btn = findViewById(R.id.ad_btn);
        pile_btn = findViewById(R.id.pile_btn);
        setOnClickListener(coop_btn,ad_btn,pile_btn);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.coop_btn) {
            // The first two buttons go through the ARouter path, so the route table picks the
            // target screen.
            ARouter.getInstance().build("/main/station/cooper/submit").withInt("id",1).navigation();
        } else if (id == R.id.ad_btn) {
            ARouter.getInstance().build("/main/station/cooper/submit").withInt("id",2).navigation();
        } else if (id == R.id.pile_btn) {
            // The third button starts CooperSubmitActivity directly with an Intent, using the same
            // "id" extra name.
            Intent intent = new Intent(this,CooperSubmitActivity.class);
            intent.putExtra("id",3);
            startActivity(intent);
        }
    }
}
