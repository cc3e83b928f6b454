/*
 * Collects a feedback entry and posts it: a category picked from a list the server supplies, a
 * phone number, text and uploaded pictures. The consult type comes from the launching intent's
 * "id" extra and is used both when requesting categories in reqType and in the final post. Picked
 * images are uploaded with one request per file. Each successful upload appends the display URL to
 * uploaded and the stored URL to uploadedForSubmit, and submit later joins the second list into
 * one string. The category list, upload results and submit reply all arrive through asynchronous
 * Retrofit callbacks that write to this activity's fields.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.ImageSelectActivity;
import com.hjq.demo.ui.dialog.MenuDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.ImgListAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.FeedType;
import com.jh.charing.http.resp.OssUpload;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.util.Helper;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppActivity {

    private TextView type_choose_tv;
    private EditText phone_et, feed_content_et;
    private WrapRecyclerView rv_pics;
    private ImageView add_iv;
    private Button login_btn;
    /**
     * Stays null until reqType gets a code-1 reply, so tapping the category label before then does
     * nothing.
     */
    private MenuDialog.Builder typeDialog;

    /**
     * Both lists are filled in the same upload callback: uploaded holds full URLs shown in the
     * grid, and uploadedForSubmit holds the URLs sent with the post, so index i in both refers to
     * the same picture.
     */
    private List<String> uploaded, uploadedForSubmit;
    private ImgListAdapter imgListAdapter;

    private int type = 0;   //咨询类型

    /**
     * Stays 0 when no category has been picked, and submit then sends 0.
     */
    private int typeChoose = 0;//选择的意见详细分类的id
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0. The value must be set before reqType below, which sends it as
        // the category filter.
        type = getIntent().getIntExtra("id",0);
        type_choose_tv = findViewById(R.id.type_choose_tv);
        phone_et = findViewById(R.id.phone_et);
        rv_pics = findViewById(R.id.rv_pics);
        feed_content_et = findViewById(R.id.feed_content_et);
        add_iv = findViewById(R.id.add_iv);
        login_btn = findViewById(R.id.login_btn);

        // Thumbnails of uploaded pictures are laid out three per row.
        rv_pics.setLayoutManager(new GridLayoutManager(this, 3));
        imgListAdapter = new ImgListAdapter(this);
        rv_pics.setAdapter(imgListAdapter);

        reqType();

        setOnClickListener(type_choose_tv, add_iv, login_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Upload callbacks append to these lists, so they must exist before any picture is chosen.
        uploaded = new ArrayList<>();
        uploadedForSubmit = new ArrayList<>();

        // finish() does not stop this method; the activity only closes after onCreate returns.
        if (!Helper.isLogin()){
            PopTip.show("请先登录");
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_choose_tv:
                // A dialog that is already visible is not shown again.
                if (typeDialog != null && !typeDialog.isShowing()){
                    typeDialog.show();
                }
                break;
            case R.id.add_iv:
                choosePhoto();
                break;

            case R.id.login_btn:
                submit();
                break;
        }
    }


    private void submit() {

        String phone = phone_et.getText().toString().trim();
        String content = feed_content_et.getText().toString().trim();
        // ArrayList.toString gives "[a, b]", so stripping the brackets leaves a comma-and-space
        // separated string. For example, [x.png, y.png] becomes "x.png, y.png", and an empty list
        // becomes an empty string.
        String pics = uploadedForSubmit.toString().replace("[", "").replace("]", "");

        // The arguments go in this order: content, an empty string, phone, the joined picture
        // list, the category id and the consult type.
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .feedback_post(content, "", phone, pics, typeChoose, type)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog();
                        ReqErr reqErr = response.body();
                        // Retrofit returns a null body for non-2xx replies, so those end here
                        // without any message.
                        if (reqErr == null) return;

                        // Code 1 means success and closes the screen; any other code shows the
                        // server's message instead.
                        if (reqErr.getCode() == 1) {
                            finish();
                        } else {
                            PopTip.show(reqErr.getMsg());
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


    private void choosePhoto() {
        // The picker opens only when every requested permission is granted; a partial grant does
        // nothing.
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ImageSelectActivity.start(FeedbackActivity.this, 9, new ImageSelectActivity.OnPhotoSelectListener() {
                                @Override
                                public void onSelected(List<String> data) {
                                    // An empty selection uploads nothing.
                                    if (data.size() > 0) uploadImage2(data);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
    }

    private void uploadImage2(List<String> data) {

        // Each file goes in its own request with one multipart part named "file", so uploads run
        // in parallel and finish in any order. The grid therefore follows completion order, not
        // selection order.
        for (int j = 0; j < data.size(); j++) {
            List<MultipartBody.Part> list = new ArrayList<>();
            File file = new File(data.get(j));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            list.add(MultipartBody.Part.createFormData("file", file.getName(), body));

            RetrofitUtil.addUrlApi(BusinessApi.class).ossupload(list).enqueue(new Callback<OssUpload>() {
                @Override
                public void onResponse(Call<OssUpload> call, Response<OssUpload> response) {

                    OssUpload ossUpload = response.body();
                    // A null body or a failed request adds nothing to either list, so that picture
                    // is neither shown nor submitted.
                    if (ossUpload == null) return;

                    String addImgUrl = ossUpload.getData().getFullurl();
                    String submitImgUrl = ossUpload.getData().getUrl();

                    uploaded.add(addImgUrl);
                    uploadedForSubmit.add(submitImgUrl);

                    // The whole display list is passed each time, so the grid shows every upload
                    // finished so far.
                    imgListAdapter.setData(uploaded);


                }

                @Override
                public void onFailure(Call<OssUpload> call, Throwable t) {
                    CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                }
            });
        }
    }


    /*
     *
     * 每种反馈的类型
     * */
    private void reqType() {
        // Requests the categories for the current type and builds a menu from their names. A menu
        // position maps back into dataList to get the category id.
        RetrofitUtil.addUrlApi(BusinessApi.class).feedback_type("" + type)
                .enqueue(new Callback<FeedType>() {
                    @Override
                    public void onResponse(Call<FeedType> call, Response<FeedType> response) {
                        hideDialog();
                        FeedType feedType = response.body();
                        if (feedType == null) return;

                        if (feedType.getCode() == 1) {
                            List<FeedType.DataBean> dataList = feedType.getData();
                            List<String> list = new ArrayList<>();

                            // Names are copied in order, so a menu position equals the matching
                            // index into dataList.
                            for (int i = 0; i < dataList.size(); i++) {
                                list.add(dataList.get(i).getName());
                            }

                            typeDialog = new MenuDialog.Builder(getContext())
                                    .setGravity(Gravity.CENTER)
                                    .setList(list)
                                    .setListener(new MenuDialog.OnListener<String>() {
                                        @Override
                                        public void onSelected(BaseDialog dialog, int position, String string) {
                                            type_choose_tv.setText(string);

                                            // The position indexes the dataList captured from this
                                            // response, which only works because the menu was
                                            // built from it in the same order.
                                            typeChoose = dataList.get(position).getId();
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            toast("取消了");
                                        }
                                    });
                        } else {
                            PopTip.show(feedType.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedType> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

}
