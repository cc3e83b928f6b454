/*
 * Declares the Retrofit calls around a charging order. Two calls start from a charging gun by
 * gun_id. Five calls address an existing order by order_id. The others read the running order,
 * test a device code and fetch the app version. Nothing is stored between calls, so the caller
 * keeps each id it gets back.
 */
package com.jh.charing.http.api;

import com.jh.charing.http.resp.CommonAppUpdate;
import com.jh.charing.http.resp.EndorderM;
import com.jh.charing.http.resp.OrderAddResp;
import com.jh.charing.http.resp.OrderInfo;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.RunningOrder;
import com.jh.charing.http.resp.StartCharge;
import com.jh.charing.http.resp.StartParking;
import com.jh.charing.http.resp.UserTestResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FlowApi {

    //获取当前正在进行的订单
    @GET("/api/charging/order/myOrder")
    Call<RunningOrder> myOrder();

    //创建订单
    @FormUrlEncoded
    @POST("/api/charging/Order/orderAdd")
    Call<OrderAddResp> orderAdd(@Field("gun_id") int gun_id);

    //临时停车
    @FormUrlEncoded
    @POST("/api/charging/Order/startParking")
    Call<StartParking> startParking(@Field("gun_id") int gun_id);

    //开始充电
    @FormUrlEncoded
    @POST("/api/charging/Order/startCharge")
    Call<StartCharge> startCharge(@Field("order_id") int order_id);

    /**
     * endCharge shares StartCharge as its reply type and takes an int order_id.
     */
    @FormUrlEncoded
    @POST("/api/charging/Order/endCharge")
    Call<StartCharge> endCharge(@Field("order_id") int order_id);


    /**
     * endOrder takes order_id as a String while startCharge and endCharge take an int, so the
     * caller converts, e.g. 42 becomes "42".
     */
    @FormUrlEncoded
    @POST("/api/charging/Order/endOrder")
    Call<EndorderM> endOrder(@Field("order_id") String order_id);


    @FormUrlEncoded
    @POST("/api/charging/order/orderRealtimeData")
    Call<ReqErr> orderRealtimeData(@Field("order_id") String order_id);


    @GET("/api/charging/Order/userTest")
    Call<UserTestResp> userTest(@Query("device_code") String device_code);

    /**
     * No leading slash, so this path resolves relative to the base URL's path.
     */
    @GET("api/charging/order/orderInfo")
    Call<OrderInfo> orderInfo(@Query("order_id") int order_id);

    @GET("/api/index/version")
    Call<CommonAppUpdate> version_update();

}
