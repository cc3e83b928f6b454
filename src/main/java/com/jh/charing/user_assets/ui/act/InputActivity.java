/*
 * Lets the user edit a single text value and returns it to the caller. The "position" extra fills
 * the field in, and tapping the title bar's right view puts the trimmed text back under
 * "position", sets RESULT_OK and closes the screen.
 */
package com.jh.charing.user_assets.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.user_assets.R;

public class InputActivity extends AppActivity {

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void initView() {

        input = findViewById(R.id.input);

        String text = getIntent().getStringExtra("position");

        input.setText(text);

        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching Intent is reused as the result, so any other extras it carried
                // also go back to the caller.
                Intent data = getIntent();
                data.putExtra("position",input.getText().toString().trim());
                setResult(RESULT_OK, data);//需要掉用setResult方法设置返回值
                finish(); //结束当前页面
            }
        });
    }

    @Override
    protected void initData() {


    }
}
