package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.king.zxing.CameraScan;

/**
 * 扫码界面：这里没有相机，提示不可用；可手动输入编号，按 CameraScan 的结果格式返回，返回键则取消
 */
public final class MyZxingActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initView() {
        EditText codeView = findViewById(R.id.et_zxing_code);
        findViewById(R.id.tv_zxing_confirm).setOnClickListener(v -> {
            String code = codeView.getText().toString().trim();
            if (code.isEmpty()) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
