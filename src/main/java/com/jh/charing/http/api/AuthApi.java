/*
 * Declares the Retrofit calls for user accounts and related screens: login, registration, SMS
 * codes, WeChat login and phone binding, profile, phone and payment-password changes, favorites,
 * navigation, member levels, wallet logs, messages, agreements and community articles. Every path
 * starts with a slash, so Retrofit resolves it against the host root of the base URL and drops any
 * path segment the base URL carries. POST methods send form-encoded fields, GET methods send
 * nothing or URL query parameters, and each method returns a Call that still has to be executed or
 * enqueued.
 */
package com.jh.charing.http.api;

import com.jh.charing.http.resp.ArticleInfo;
import com.jh.charing.http.resp.ArticleList;
import com.jh.charing.http.resp.BalanceChargeResp;
import com.jh.charing.http.resp.BindResp;
import com.jh.charing.http.resp.CategoryResp;
import com.jh.charing.http.resp.CollectM;
import com.jh.charing.http.resp.LoginResp;
import com.jh.charing.http.resp.MoneyLog;
import com.jh.charing.http.resp.MsgList;
import com.jh.charing.http.resp.NavResp;
import com.jh.charing.http.resp.PrivateInfo;
import com.jh.charing.http.resp.Regresp;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.UserResp;
import com.jh.charing.http.resp.VipInfo;
import com.jh.charing.http.resp.WeLoginResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {

    @FormUrlEncoded
    @POST("/api/user/login")
    Call<LoginResp> login(@Field("account")
                String account,
                          @Field("password")
                String password);


    /**
     * The Java parameter account is sent under the form name mobile, together with the SMS code
     * and the chosen password.
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Call<Regresp> register(@Field("mobile")
                String account,
                           @Field("code")
                           String code,
                           @Field("password")
                           String password
    );


    /**
     * These are the same three kinds of value as in register, but under different names: password
     * goes as newpassword and code as captcha.
     */
    @FormUrlEncoded
    @POST("/api/user/resetpwd")
    Call<ReqErr> resetpwd(@Field("mobile")
                                   String account,
                          @Field("newpassword")
                                   String password,
                          @Field("captcha")
                                   String code
    );

    /**
     * Requests an SMS for mobile, tagged with a plain event string, and maps the reply onto ReqErr
     * like the other calls that only report success or failure.
     */
    @FormUrlEncoded
    @POST("/api/sms/send")
    Call<ReqErr> smsSend(@Field("mobile") String mobile,
                               @Field("event") String event);

    /**
     * 上传资料
     * @param birthday 2022-12-5
     */
    @POST("/api/user.setting/edit_user_info")
    @FormUrlEncoded
    Call<ReqErr> edit_user_info(@Field("real_name") String real_name,
                          @Field("avatar") String avatar,
                          @Field("gender") String gender,
                          @Field("birthday") String birthday,
                          @Field("nickname") String nickname
                          );

    //收藏站点列表
    @POST("/api/user.collect/collect_station_list")
    @FormUrlEncoded
    Call<CollectM> collects(@Field("lat") String lat,
                                @Field("lng") String lng,
                                @Field("page") int page);

    //微信用户登录
    @POST("/api/user/wxlogin")
    @FormUrlEncoded
    Call<WeLoginResp> wxlogin(@Field("code") String code);

    //微信号判断有无绑定手机号，是否新用户
    @POST("/api/user/wxbinding")
    @FormUrlEncoded
    Call<ReqErr> wxbinding(@Field("port") int port, @Field("code") String code);

    //微信登录绑定手机号
    @POST("/api/user/login_binding_mobile")
    @FormUrlEncoded
    Call<BindResp> login_binding_mobile(@Field("port") int port,
                                        @Field("code") String code,
                                        @Field("user_id") int user_id,
                                        @Field("mobile") String mobile,
                                        @Field("password") String ps);

    //导航 记录收藏
    @POST("/api/user.collect/collect")
    @FormUrlEncoded
    Call<ReqErr> collect(@Field("param_id") String param_id,
                               @Field("type") String type);

    //导航功能操作
    @POST("/api/charging/Navigation/functionOperation")
    @FormUrlEncoded
    Call<ReqErr> functionOperation(@Field("navigation_id") String navigation_id);

    //会员等级
    @GET("/api/user.user/levels")
    Call<VipInfo> levels();

    //导航主页信息
    @POST("/api/charging/Navigation/index")
    @FormUrlEncoded
    Call<NavResp> index(@Field("code") String code);


    //钱包消费记录
    @POST("/api/user.user/moneylog")
    @FormUrlEncoded
    Call<MoneyLog> moneylog(@Field("page") int page);

    //钱包充值记录
    @GET("/api/user.user/rechargelog")
    @Deprecated
    Call<BalanceChargeResp> rechargelog(@Query("page") int page);

    //用户退出登录
    @FormUrlEncoded
    @POST("/api/user/logout")
    Call<ReqErr> logout(@Field("a")
                                int a
    );
    //关于我们 -用户协议
    @GET("/api/csms/feedback/user_agreement")
    Call<PrivateInfo> user_agreement();

    //关于我们 -隐私政策
    @GET("/api/csms/feedback/private_policy")
    Call<PrivateInfo> private_policy();

    //消息列表
    @FormUrlEncoded
    @POST("/api/csms/message/message_list")
    Call<MsgList> message_list(@Field("type")
                                    int type,
                               @Field("page")
                                    int page
    );

    //账户注销资料
    @FormUrlEncoded
    @POST("/api/user/logoff")
    Call<ReqErr> unreg(@Field("page")
                                int page
    );

    //社区~发帖
    @FormUrlEncoded
    @POST("/api/csms/community/forum_post")
    Call<ReqErr> forum_post(@Field("title")
                                    String title,
                            @Field("content")
                                    String content,
                            @Field("images")
                                    String images
    );

    //更换手机号
    @FormUrlEncoded
    @POST("/api/user.member/update_mobile")
    Call<ReqErr> update_mobile(@Field("code") String code,
                               @Field("mobile") String mobile);

    //修改支付密码
    @FormUrlEncoded
    @POST("/api/user.member/payment_pw")
    Call<ReqErr> payment_pw(@Field("pay_pw") String pay_pw,
                               @Field("next_pw") String next_pw,
                               @Field("code") String code
    );

    //用户信息
    @GET("/api/user.user/index")
    Call<UserResp> userinfo();

    //社区页面选择信息后右上方类型按键信息给前端
    @FormUrlEncoded
    @POST("/api/csms/community/article_type")
    Call<CategoryResp> article_type(@Field("navigation_id") String navigation_id);

    //根据分类跳转到一个列表
    @FormUrlEncoded
    @POST("/api/csms/community/article_list")
    Call<ArticleList> article_list(@Field("category_id") String type,
                                   @Field("page") int page,
                                   @Field("limit") int limit);

    //社区文章详情
    @GET("/api/article/singleDetails")
    Call<ArticleInfo> singleDetails(@Query("type") String type);

}
