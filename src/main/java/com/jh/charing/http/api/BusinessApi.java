/*
 * Declares the Retrofit endpoints for the stations, orders, payment info, uploads, feedback,
 * cooperation requests, regions, user cars and community forum. A Retrofit instance turns each
 * method into a Call that sends one HTTP request and parses the reply into the named response
 * type. GET methods put their arguments in the URL query. @FormUrlEncoded POST methods send @Field
 * arguments as a form body. The interface holds no state, so any id one call needs from another's
 * reply is carried by the caller.
 */
package com.jh.charing.http.api;

import com.jh.charing.http.resp.Area1Resp;
import com.jh.charing.http.resp.AreaResp;
import com.jh.charing.http.resp.ArticleDetail;
import com.jh.charing.http.resp.CarAddResp;
import com.jh.charing.http.resp.CarBrandList;
import com.jh.charing.http.resp.CarClass;
import com.jh.charing.http.resp.CarMine;
import com.jh.charing.http.resp.CarProductYear;
import com.jh.charing.http.resp.CarShow;
import com.jh.charing.http.resp.CarYearModel;
import com.jh.charing.http.resp.CommentResp;
import com.jh.charing.http.resp.Config;
import com.jh.charing.http.resp.FeedBackResp;
import com.jh.charing.http.resp.FeedDetail;
import com.jh.charing.http.resp.FeedOne;
import com.jh.charing.http.resp.FeedType;
import com.jh.charing.http.resp.Index;
import com.jh.charing.http.resp.Labels;
import com.jh.charing.http.resp.MealResp;
import com.jh.charing.http.resp.MsgCenter;
import com.jh.charing.http.resp.MyPileM;
import com.jh.charing.http.resp.OrderDetailResp;
import com.jh.charing.http.resp.OrderListResp;
import com.jh.charing.http.resp.OssUpload;
import com.jh.charing.http.resp.PayInfo;
import com.jh.charing.http.resp.ProvinceResp;
import com.jh.charing.http.resp.QuestionsResp;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.SearchRecord;
import com.jh.charing.http.resp.StationDetail;
import com.jh.charing.http.resp.StationList;
import com.jh.charing.http.resp.StrategyInfo;
import com.jh.charing.http.resp.SupportResp;
import com.jh.charing.http.resp.TerminalResp;
import com.jh.charing.http.resp.TimeLine;
import com.jh.charing.http.resp.UploadMutiResp;
import com.jh.charing.http.resp.Vouchers;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each method returns an unexecuted Call. Nothing is sent until the caller runs execute or
 * enqueue, and a Call can run only once, so a retry needs clone.
 */
public interface BusinessApi {

    @GET("/api/charging/Index/index")
    Call<Index> index();

    @FormUrlEncoded
    @POST("/api/charging/Index/vouchers")
    Call<Vouchers> vouchers(@Field("page") int page);

    @GET("/api/charging/Station/searchlog")
    Call<SearchRecord> searchlog();

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than from the host root. The two forms reach the same place only when the base URL has no
     * path of its own.
     */
    @GET("api/charging/Station/searchlogDel")
    Call<ReqErr> searchlogDel();


    /**
     * Coordinates travel as strings. Retrofit leaves a null name or label_ids out of the form. The
     * int fields sort, page, limit and is_common are always sent, so a zero goes out as 0 instead
     * of being omitted.
     */
    @FormUrlEncoded
    @POST("/api/charging/Station/stationList")
    Call<StationList> stationList(@Field("latitude") String lat, @Field("longitude") String lon, @Field("name") String search
            , @Field("label_ids") String filter, @Field("sort") int sort, @Field("page") int page, @Field("limit") int limit, @Field("is_common") int isCommon);


    /**
     * The caller's latitude and longitude are posted together with station_id; a null string among
     * them is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/api/charging/Station/stationInfo")
    Call<StationDetail> station(@Field("latitude") String lat, @Field("longitude") String lon, @Field("station_id") String id);

    /**
     * Another relative path with no leading slash, resolved under the base URL's path.
     */
    @GET("api/charging/Station/chargingLabel")
    Call<Labels> chargingLabel();

    @FormUrlEncoded
    @POST("/api/charging/Station/gunInfo")
    Call<TerminalResp> gunInfo(@Field("gun_id") String id);

    /**
     * strategy_id goes into the URL, so an id of 7 requests
     * /api/charging/Station/strategyInfo?strategy_id=7.
     */
    @GET("/api/charging/Station/strategyInfo")
    Call<StrategyInfo> strategyInfo(@Query("strategy_id") int id);

    @FormUrlEncoded
    @POST("/api/charging/pileowner/piles")
    Call<MyPileM> mypiles(@Field("page") int page);

    /**
     * page is a form field but status is a query parameter. A call with page 2 and status 1 posts
     * page=2 to /api/user.order/orders?status=1.
     */
    @FormUrlEncoded
    @POST("/api/user.order/orders")
    Call<OrderListResp> orders(@Field("page") int page, @Query("status") int status);

    @GET("/api/user.order/detail")
    Call<OrderDetailResp> orderdetail(@Query("id") int id);

    /**
     * All three arguments are primitive ints, so voucher_id is always in the body and cannot be
     * left out.
     */
    @FormUrlEncoded
    @POST("/api/user.pay/payinfo")
    Call<PayInfo> payInfo(@Field("type") int type, @Field("order_id") int orderId, @Field("voucher_id") int voucherId);

    /**
     * This path is relative like searchlogDel, with no leading slash.
     */
    @GET("api/csms/message/member_message")
    Call<MsgCenter> getMsg();

    @GET("/api/user.user/rechargeinfo")
    Call<MealResp> rechargeinfo();

    @Multipart
    @POST("/api/common/ossupload")
    Call<OssUpload> ossupload(@Part List<MultipartBody.Part> files);

    /**
     * Same list-of-parts shape as ossupload, but it goes to a different endpoint and parses into
     * UploadMutiResp.
     */
    @Multipart
    @POST("/api/common/upload2")
    Call<UploadMutiResp> uploadPic1(@Part List<MultipartBody.Part> files);

    @GET("/api/index/config")
    Call<Config> config(@Query("id") int id);

    /**
     * images is one string field rather than a list, so the caller must pack any image references
     * into a single value. Null string fields are omitted, and type_id and type are always sent.
     */
    @FormUrlEncoded
    @POST("/api/csms/feedback/feedback_post")
    Call<ReqErr> feedback_post(@Field("content") String content,
                               @Field("station_name") String station_name,
                               @Field("mobile") String mobile,
                               @Field("images") String images,
                               @Field("type_id") int type_id,
                               @Field("type") int type);

    @FormUrlEncoded
    @POST("/api/csms/feedback/feedback_list")
    Call<FeedBackResp> feedback_list(@Field("page") int page);

    @GET("/api/csms/feedback/newest_feedback")
    Call<FeedOne> newest_feedback();

    /**
     * type_id is a String here, while feedback_post sends type_id as an int.
     */
    @FormUrlEncoded
    @POST("/api/csms/feedback/feedback_type")
    Call<FeedType> feedback_type(@Field("type_id") String type_id);

    /**
     * The region ids go as Strings here, even though the region list calls below take them as
     * ints.
     */
    @FormUrlEncoded
    @POST("/api/csms/cooperation/cooperation_post")
    Call<ReqErr> cooperation_post(@Field("type") int type, @Field("name") String name, @Field("mobile") String mobile
            , @Field("province_id") String province_id, @Field("city_id") String city_id
            , @Field("district_id") String district_id, @Field("address") String address, @Field("remarks") String remarks);

    @GET("/api/csms/cooperation/area_info")
    Call<AreaResp> area_info();

    /**
     * All three region lists parse into Area1Resp. province_list takes no argument, city_list
     * filters by province_id and area_list by city_id.
     */
    @GET("/api/csms/cooperation/area_list")
    Call<Area1Resp> area_list(@Query("city_id") int city_id);
    @GET("/api/csms/cooperation/province_list")
    Call<Area1Resp> province_list();

    @GET("/api/csms/cooperation/city_list")
    Call<Area1Resp> city_list(@Query("province_id") int province_id);

    @GET("/api/user.car/car_product")
    Call<CarProductYear> years();
    //车品牌分类 0车品牌,1场站车辆
    @GET("/api/user.car/bland_list")
    Call<CarBrandList> bland_list(@Query("type") int type);

    /**
     * Models are requested by car_brand_id, and vehicle_model_year then takes a car_model_id.
     */
    @FormUrlEncoded
    @POST("/api/user.car/car_model_list")
    Call<CarClass> car_model_list(@Field("car_brand_id") int car_brand_id);

    @FormUrlEncoded
    @POST("/api/user.car/vehicle_model_year")
    Call<CarYearModel> vehicle_model_year(@Field("car_model_id") int car_model_id);

    @GET("/api/user.car/province_plate")
    Call<ProvinceResp> province_plate();
    /**
     * The plate is sent both whole, as platenumber, and split into platenumber_prefix and
     * platenumber_after. The four ids are ints and always sent; null strings are dropped.
     */
    @FormUrlEncoded
    @POST("/api/user.car/create_user_car")
    Call<CarAddResp> create_user_car(@Field("id") int id, @Field("carbrand_id") int carbrand_id, @Field("carmodel_id") int carmodel_id,
                                     @Field("carstyle_id") int carstyle_id, @Field("platenumber") String platenumber,
                                     @Field("endurance_mileage") String endurance_mileage, @Field("production_year") String production_year,
                                     @Field("platenumber_prefix") String platenumber_prefix, @Field("platenumber_after") String platenumber_after);

    @GET("/api/user.car/user_car_list")
    Call<CarMine> user_car_list();
    /**
     * car_detail passes id in the query, but delete_user_car posts the same kind of value as
     * del_id.
     */
    @GET("/api/user.car/car_detail")
    Call<CarShow> car_detail(@Query("id") int id);
    @FormUrlEncoded
    @POST("/api/user.car/delete_user_car")
    Call<ReqErr> delete_user_car(@Field("del_id") int del_id);


    @FormUrlEncoded
    @POST("/api/csms/community/article_detail")
    Call<ArticleDetail> article_detail(@Field("article_id") String article_id);

    @GET("/api/csms/message/feedback_detail")
    Call<FeedDetail> feedback_detail(@Query("id") int id);

    /**
     * Relative path with no leading slash. forum_id is a String here, although forum_support_post
     * takes an int.
     */
    @FormUrlEncoded
    @POST("api/csms/community/forum_comment_post")
    Call<CommentResp> forum_comment_post(@Field("forum_id") String forum_id, @Field("content") String content);

    /**
     * Differs from forum_comment_post only by the extra reply_id field naming the comment being
     * answered.
     */
    @FormUrlEncoded
    @POST("api/csms/community/forum_comment_reply")
    Call<CommentResp> forum_comment_reply(@Field("forum_id") String forum_id, @Field("reply_id") String reply_id, @Field("content") String content);

    /**
     * Deletion is keyed by reply_id alone; no forum_id is sent.
     */
    @FormUrlEncoded
    @POST("/api/csms/community/delete_forum_content")
    Call<ReqErr> delete_forum_content(@Field("reply_id") String reply_id);

    @FormUrlEncoded
    @POST("/api/csms/community/forum_list")
    Call<TimeLine> forum_list(@Field("page") int page);

    @FormUrlEncoded
    @POST("/api/csms/community/forum_support_post")
    Call<SupportResp> forum_support_post(@Field("forum_id") int forum_id);


    @GET("/api/csms/feedback/question_list")
    Call<QuestionsResp> question_list();


}
