/*
 * Collects three text fields and, when the submit button is tapped, closes the screen once none of
 * them is blank; nothing is sent or saved.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.view.View;
import android.widget.EditText;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.user_assets.R;
import com.kongzue.dialogx.dialogs.PopTip;

/**
 * 开具发票（没有发票接口：填写完整后关闭）
 */
public class InvCreateActivity extends AppActivity {

    private EditText title_et;
    private EditText tax_et;
    private EditText email_et;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inv_create;
    }

    @Override
    protected void initView() {
        title_et = findViewById(R.id.title_et);
        tax_et = findViewById(R.id.tax_et);
        email_et = findViewById(R.id.email_et);
        setOnClickListener(findViewById(R.id.submit_btn));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // trim makes whitespace-only input count as empty, so "  " in any of the three shows the
        // tip and keeps the screen open.
        if (title_et.getText().toString().trim().equals("") || tax_et.getText().toString().trim().equals("")
                || email_et.getText().toString().trim().equals("")) {
            PopTip.show(getString(R.string.input_empty));
            return;
        }
        // Only finishes; the entered values are dropped.
        finish();
    }
}
