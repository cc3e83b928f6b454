/*
 * Lets the user write a community post with pictures and submit it. Once the requested storage
 * permission is granted, the image picker opens and each picked file is uploaded in its own
 * request. Every successful upload adds its full URL to a preview list shown in the grid and its
 * relative URL to a submit list. Submitting joins the submit list into one comma-separated string
 * and posts it with the trimmed text. Code 1 closes the screen, and any other code shows the
 * server message.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.ImageSelectActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.ImgListAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.OssUpload;
import com.jh.charing.http.resp.ReqErr;
import com.kongzue.dialogx.dialogs.PopTip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/main/community/pub")
public class TimeLinePubActivity extends AppActivity {

    private Button login_btn;
    private EditText content_et;
    private WrapRecyclerView rv_pics;
    /**
     * Full URLs of uploaded images, handed to the grid adapter for preview.
     */
    private List<String> uploaded;
    /**
     * Relative URLs sent on submit. Both lists gain an entry together in the same callback, so
     * their entries stay in step.
     */
    private List<String> uploadedForSubmit;
    private ImgListAdapter  imgListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists start empty; a post submitted without uploads sends an empty pics string.
        uploaded = new ArrayList<>();
        uploadedForSubmit = new ArrayList<>();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_line_pub;
    }

    @Override
    protected void initView() {
        content_et = findViewById(R.id.content_et);
        login_btn = findViewById(R.id.login_btn);
        rv_pics=findViewById(R.id.rv_pics);
        // Shows the picked images three per row.
        rv_pics.setLayoutManager(new GridLayoutManager(TimeLinePubActivity.this, 3));

        add_iv=findViewById(R.id.add_iv);
        imgListAdapter=new ImgListAdapter(TimeLinePubActivity.this);
        rv_pics.setAdapter(imgListAdapter);
        setOnClickListener(add_iv,login_btn);



    }
    private void choosePhoto(){

        // Asks for MANAGE_EXTERNAL_STORAGE; the picker opens only when every requested permission
        // is granted, and a denial does nothing here.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ImageSelectActivity.start(TimeLinePubActivity.this, 2, new ImageSelectActivity.OnPhotoSelectListener() {

                                @Override
                                public void onSelected(List<String> data) {
                                    // 如果是批量上传，那么data就有多个元素，否则只有一个元素
                                    if (data.size() > 0) {
                                        uploadImage2(data);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
    }
    @Override
    protected void initData() {

    }
    private ImageView add_iv;
    private void uploadImage2(List<String> data) {
        // One request per file, so uploads run concurrently and may finish in any order; picking
        // two images sends two separate calls.
        for (int i = 0; i < data.size(); i++) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            File file = new File(data.get(i));
            RequestBody imageBody = RequestBody
                    .create(MediaType.parse("multipart/form-data"), file);
            // The form field is named "file" and carries the image under its own file name.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), imageBody));
            RetrofitUtil.addUrlApi(BusinessApi.class)
                    .ossupload(parts)
                    .enqueue(new Callback<OssUpload>() {
                        @Override
                        public void onResponse(Call<OssUpload> call, Response<OssUpload> response) {
                            OssUpload resp = response.body();
                            // A missing body or data skips that image quietly, so it is neither
                            // previewed nor submitted.
                            if (resp == null || resp.getData() == null) {
                                return;
                            }
                            String fullUrl = resp.getData().getFullurl();
                            String url = resp.getData().getUrl();
                            uploaded.add(fullUrl);
                            uploadedForSubmit.add(url);
                            // Passes the whole list each time so the grid shows every image
                            // uploaded so far.
                            imgListAdapter.setData(uploaded);
                        }

                        @Override
                        public void onFailure(Call<OssUpload> call, Throwable t) {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // add_iv opens the picker and login_btn submits the post.
        switch (v.getId()){
            case R.id.add_iv:
                choosePhoto();
                break;
            case R.id.login_btn:
                submit();
                break;
        }
    }
    private void submit() {
        String et_contents = content_et.getText().toString().trim();
        // List.toString gives "[a, b]"; removing the brackets leaves "a, b", with a comma and a
        // space between URLs, and an empty list gives "".
        String pics =uploadedForSubmit.toString().replace("[","").replace("]","");
        RetrofitUtil.addUrlApi(AuthApi.class)
                .forum_post("",et_contents,pics)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog();
                        ReqErr resp = response.body();
                        if(resp==null){
                            return;
                        }
                       // Code 1 counts as success and closes the screen; any other code shows the
                       // server message and keeps the text for another try.
                       if(resp.getCode()==1){
                           finish();
                       }else{
                           PopTip.show(resp.getMsg());

                       }


                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                         // A network failure shows a generic tip and leaves the screen open.
                         PopTip.show(getResources().getString(R.string.request_fail));
                         hideDialog();
                    }
                });


    }
}
