/*
 * Shows and edits the signed-in user's profile. On start it loads the user record, fills the
 * avatar, nickname, real name, birthday, level and gender views, and copies those values into the
 * fields below. Each edit path (text input screen, date dialog, gender menu, avatar upload)
 * changes one field and its view, then calls reqEdit. reqEdit posts all five fields together, so
 * these fields are the one shared copy of the profile that every edit resubmits. The logout button
 * clears the session and returns to the login screen.
 */
package com.jh.charing.user_assets.ui.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.manager.ActivityManager;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.ui.activity.ImageSelectActivity;
import com.hjq.demo.ui.dialog.DateDialog;
import com.hjq.demo.ui.dialog.MenuDialog;
import com.hjq.permissions.XXPermissions;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.OssUpload;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.UserResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.ui.MyUpyun;
import com.jh.charing.util.Helper;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends AppActivity {

    /**
     * Bound by UserInfoActivity_ViewBinding rather than by findViewById in initView.
     */
    @BindView(R2.id.vip_name_tv)
    TextView vip_name_tv;

    private Button login_btn;
    private ImageView avatar_iv;
    private TextView true_et;
    private TextView gender_tv;
    private TextView nick_tv;
    private TextView birth_tv;

    /**
     * The codes match the item order in setGender's menu, so a menu position can be stored here as
     * it is.
     */
    private int genderInt = 0;//0保密  1男  2女
    /**
     * Birthday string as sent to and received from the server; setUpBio treats null or "" as no
     * birthday yet.
     */
    private String bio = "";
    /**
     * nickName, realName and avatarUrl stay null until req succeeds, and reqEdit sends whatever
     * they hold at that moment.
     */
    private String nickName;
    private String realName;
    private String avatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        login_btn = findViewById(R.id.login_btn);
        avatar_iv = findViewById(R.id.avatar_iv);
        true_et = findViewById(R.id.true_et);

        gender_tv = findViewById(R.id.gender_tv);
        nick_tv = findViewById(R.id.nick_tv);
        birth_tv = findViewById(R.id.birth_tv);

        // All six views share this activity as listener; onClick tells them apart.
        setOnClickListener(login_btn, avatar_iv, true_et, gender_tv, nick_tv, birth_tv);
    }

    @Override
    protected void initData() {
        req();
    }

    @Override
    public void onClick(View view) {
        // Built on every click but used only by the nickname and real-name branches; InputActivity
        // gets the current text under the "position" extra.
        Intent intent = new Intent(UserInfoActivity.this, InputActivity.class);
        if (R.id.login_btn == view.getId()) {
            new MessageDialog("确定退出吗", "", "确定", "取消").setButtonOrientation(LinearLayout.HORIZONTAL).setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                @Override
                public boolean onClick(MessageDialog baseDialog, View v) {
                    // Clears the session, opens the login screen, then finishes every other
                    // activity except LoginActivity, so Back cannot return to the profile.
                    Helper.logout();
                    startActivity(LoginActivity.class);
                    ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
                    return false;
                }
            }).show();
        } else if (avatar_iv == view) {
            choosePhoto();
        } else if (gender_tv == view) {
            setGender();
        } else if (nick_tv == view) {
            intent.putExtra("position", nick_tv.getText());
            // Request code 2000 means nickname and 2001 means real name; onActivityResult uses
            // them to pick the field to update.
            startActivityForResult(intent, 2000);
        } else if (true_et == view) {
            intent.putExtra("position", true_et.getText());
            startActivityForResult(intent, 2001);
        } else if (birth_tv == view) {
            setUpBio();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLogUtil.getInstance().Debug(requestCode + "," + resultCode + "," + data);
        // Only an OK result that carries data goes on, and reqEdit then runs whatever the request
        // code was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // InputActivity returns the edited text under the same "position" key it was
                // given.
                String text = data.getStringExtra("position");
                if (requestCode == 2000) {
                    nickName = text;
                    nick_tv.setText(text);
                } else if (requestCode == 2001) {
                    realName = text;
                    true_et.setText(text);
                }
                reqEdit();
            }
        }

    }

    private void req() {
        RetrofitUtil.addUrlApi(AuthApi.class).userinfo().enqueue(new Callback<UserResp>() {
            @Override
            public void onResponse(Call<UserResp> call, Response<UserResp> response) {
                hideDialog();
                UserResp model = response.body();
                // Retrofit gives a null body for non-2xx responses, so such replies end here with
                // no message.
                if (model == null) {
                    return;
                }

                // Code 1 means success; any other code shows the server's message.
                if (model.getCode() == 1) {


                        UserResp.DataDTO data = model.getData();
                        GlideApp.with(getContext())
                                .load(data.getUser().getAvatar())
                                .circleCrop()
                                .into(avatar_iv);

                        // These values become the baseline that later single-field edits resubmit
                        // through reqEdit.
                        nickName = data.getUser().getNickname();
                    realName = data.getUser().getReal_name();
                    bio = data.getUser().getBirthday();
                    avatarUrl = data.getUser().getAvatar();
                    nick_tv.setText(nickName);//昵称
                    true_et.setText(realName);//实名
                    birth_tv.setText(bio);
                    vip_name_tv.setText(data.getUser().getLevel_name());
                    genderInt = data.getUser().getGender();
                    // Gender 0, 1 and 2 map to the same labels as setGender's menu; any other
                    // value leaves the text as it was.
                    if (genderInt == 0) {
                        gender_tv.setText("保密");
                    }
                    if (genderInt == 1) {
                        gender_tv.setText("男");
                    }
                    if (genderInt == 2) {
                        gender_tv.setText("女");
                    }
                    // Once loaded, the profile is posted straight back with the values just read.
                    reqEdit();
                } else {
                    PopTip.show(model.getMsg());
                }
            }

            @Override
            public void onFailure(Call<UserResp> call, Throwable t) {
                // A network failure shows a generic message and reports the error to Bugly.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    private void setUpBio() {
        // Without a birthday the dialog starts at "2020-01-01"; bio changes only when a date is
        // picked.
        String date = bio;
        if (bio == null || bio.equals("")) {
            date = "2020-01-01";
        }

        new DateDialog.Builder(this)
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setDate(date)
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // No zero padding is added: 1990, 3, 7 gives "1990-3-7". This string is
                        // passed to setDate the next time the dialog opens.
                        bio = year + "-" + month + "-" + day;

                        Calendar instance = Calendar.getInstance();
                        instance.set(Calendar.YEAR, year);
                        // Calendar months are zero-based, so March (month 3) is stored as 2.
                        instance.set(Calendar.MONTH, month - 1);
                        instance.set(Calendar.DAY_OF_MONTH, day);
                        birth_tv.setText(bio);
                        reqEdit();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    private void setGender() {
        List<String> dataList = new ArrayList<>();
        dataList.add("保密");
        dataList.add("男");
        dataList.add("女");

        new MenuDialog.Builder(this)
                .setList(dataList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String item) {
                        // Position 2 ("女") stores genderInt 2, which reqEdit sends as "2".
                        genderInt = position;
                        gender_tv.setText(item);
                        reqEdit();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Cancelling only shows a toast; no request is sent.
                        toast("取消了");
                    }
                })
                .show();
    }


    private void reqEdit() {
        // Each call sends a full snapshot of the five fields, with gender turned into a string, so
        // one edit also resends the other four values.
        RetrofitUtil.addUrlApi(AuthApi.class).edit_user_info(realName, avatarUrl, genderInt + "", bio, nickName).
                enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog();
                        ReqErr model = response.body();
                        if (model == null) {
                            return;
                        }

                        // A reply with code 1 is silent; only other codes show the server message.
                        if (model.getCode() != 1) {
                            PopTip.show(model.getMsg());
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

        // The picker opens only when every requested permission is granted; a denial does nothing.
        XXPermissions.with(UserInfoActivity.this).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> {
                    if (allGranted) {
                        ImageSelectActivity.start(UserInfoActivity.this, 1, new ImageSelectActivity.OnPhotoSelectListener() {
                            @Override
                            public void onSelected(List<String> data) {
                                // An empty selection is ignored.
                                if (data.size() > 0) {
                                    uploadImage2(data);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                });

    }


    private void uploadUpyun(List<String> data) {
        File file = new File(data.get(0));

        DebugLogUtil.getInstance().Verbose(file.getAbsolutePath());

        Map<String, Object> paramsMap = new HashMap<>();
        //上传空间
        paramsMap.put("bucket", MyUpyun.bucket);
        //保存路径
        String path = "/androidtest/" + file.getName();
        paramsMap.put("save-key", "/androidtest/" + file.getName());
        paramsMap.put("return-url", "httpbin.org/post");


        // The operator password is MD5-hashed with UpYunUtils before it is handed to the upload
        // engine.
        UploadEngine.getInstance().formUpload(file, paramsMap, MyUpyun.operator, UpYunUtils.md5(MyUpyun.password)
                , new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean isSuccess, okhttp3.Response result, Exception error) {
                        if (isSuccess) {
                            // The signed URL is used only for display; the server is sent the bare
                            // path.
                            String signedUrl = MyUpyun.getsign(path);
                            DebugLogUtil.getInstance().Debug(signedUrl);
                            avatarUrl = path;
                            reqEdit();
                            GlideApp.with(getContext())
                                    .load(signedUrl)
                                    .circleCrop()
                                    .into(avatar_iv);
                        }
                        // Any error is logged, whatever isSuccess says.
                        if (error != null) {
                            DebugLogUtil.getInstance().Error(isSuccess + "#" + error.getLocalizedMessage());
                        }

                    }
                },

                new UpProgressListener() {
                    @Override
                    public void onRequestProgress(long bytesWrite, long contentLength) {
                    }
                });

    }

    /**
     * Each path becomes a "file" multipart part. The request is enqueued inside the loop with the
     * list built so far, so for n paths n requests go out, the k-th with the first k parts; a
     * single picked image gives one request.
     */
    private void uploadImage2(List<String> data) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            File file = new File(data.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            partList.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            RetrofitUtil.addUrlApi(BusinessApi.class).ossupload(partList).enqueue(new Callback<OssUpload>() {
                @Override
                public void onResponse(@NonNull Call<OssUpload> call, @NonNull Response<OssUpload> response) {

                    OssUpload model = response.body();
                    if (model == null) {
                        return;
                    }

                    // A body without data shows the server message and leaves the avatar
                    // unchanged.
                    if (model.getData() == null) {
                        PopTip.show(model.getMsg());
                        return;
                    }
                    // fullurl is only loaded into the view, while url is stored in avatarUrl and
                    // sent by reqEdit.
                    String fullurl = model.getData().getFullurl();
                    String url = model.getData().getUrl();
                    avatarUrl = url;
                    reqEdit();
                    GlideApp.with(getContext())
                            .load(fullurl)
                            .circleCrop()
                            .into(avatar_iv);

                }

                @Override
                public void onFailure(@NonNull Call<OssUpload> call, @NonNull Throwable t) {

                    // A failure is reported to Bugly only; the user sees no message.
                    CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                }
            });
        }

    }
}
