/*
 * Declares Retrofit calls for paying and recharging, buying and listing vouchers, the points log,
 * pile-owner withdrawals, orders and income, and monthly bills. Three methods post to the same pay
 * endpoint. They differ only in whether paypwd is sent and which type parses the reply, so the
 * method chosen decides how the response is read. The interface keeps no state.
 */
package com.jh.charing.http.api;

import com.jh.charing.http.resp.AgentPileOrderList;
import com.jh.charing.http.resp.AliPay;
import com.jh.charing.http.resp.CouponBuyRecordResp;
import com.jh.charing.http.resp.CouponBuyResp;
import com.jh.charing.http.resp.IncomeM;
import com.jh.charing.http.resp.MonthlyBillM;
import com.jh.charing.http.resp.MyVouponResp;
import com.jh.charing.http.resp.PayResp;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.ScoreRecordResp;
import com.jh.charing.http.resp.WeUniform;
import com.jh.charing.http.resp.WithListM;
import com.jh.charing.http.resp.WithdrawInfoM;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * Only this variant sends paypwd. recharge_log_id is a String and is dropped when null, while
     * order_id and user_voucher_id are ints and always present.
     */
    @FormUrlEncoded
    @POST("/api/user.pay/pay")
    Call<ReqErr> pay(@Field("paypwd") String paypwd, @Field("pay_type") int pay_type, @Field("type") int type,
                     @Field("pay_way") int pay_way, @Field("order_id") int order_id, @Field("recharge_log_id") String recharge_log_id,
                     @Field("user_voucher_id") int user_voucher_id);

    /**
     * Same form as pay without paypwd; the reply is parsed as AliPay.
     */
    @FormUrlEncoded
    @POST("/api/user.pay/pay")
    Call<AliPay> payAli(@Field("pay_type") int pay_type, @Field("type") int type,
                        @Field("pay_way") int pay_way, @Field("order_id") int order_id, @Field("recharge_log_id") String recharge_log_id,
                        @Field("user_voucher_id") int user_voucher_id);

    /**
     * Same form again, with the reply parsed as WeUniform.
     */
    @FormUrlEncoded
    @POST("/api/user.pay/pay")
    Call<WeUniform> wePay(@Field("pay_type") int pay_type, @Field("type") int type,
                          @Field("pay_way") int pay_way, @Field("order_id") int order_id, @Field("recharge_log_id") String recharge_log_id,
                          @Field("user_voucher_id") int user_voucher_id);

    /**
     * All three fields are Strings, so any null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/user.user/recharge")
    Call<PayResp> wpayUniform(@Field("pay_amount") String pay_amount, @Field("mobile") String mobile, @Field("package_id") String package_id);

    /**
     * This path and the next few lack a leading slash and resolve under the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/user.user/buyvoucher")
    Call<CouponBuyResp> buy(@Field("voucher_id") int voucher_id);

    @FormUrlEncoded
    @POST("api/user.user/vouchers")
    Call<MyVouponResp> myVouchers(@Field("page") int page);

    /**
     * page goes in the query here, e.g. page 3 gives ?page=3, whereas myVouchers posts page in the
     * body.
     */
    @GET("api/user.user/vouchermoney")
    Call<CouponBuyRecordResp> vouchermoney(@Query("page") int page);


    @GET("api/user.user/scorelog")
    Call<ScoreRecordResp> scorelog(@Query("page") int page);

    /**
     * The same path serves two methods: this GET reads the info and withdrawReq POSTs a request,
     * both parsed into WithdrawInfoM.
     */
    @GET("/api/charging/pileowner/withdraw")
    Call<WithdrawInfoM> withdrawInfo();

    /**
     * withdraw_amount is a float turned into text by Retrofit's string conversion, which by
     * default writes 12.5f as 12.5.
     */
    @FormUrlEncoded
    @POST("/api/charging/pileowner/withdraw")
    Call<WithdrawInfoM> withdrawReq(@Field("withdraw_way") int withdraw_way,
                                    @Field("withdraw_amount") float withdraw_amount, @Field("bankcard_id") int bankcard_id);

    @FormUrlEncoded
    @POST("/api/charging/pileowner/withdrawlog")
    Call<WithListM> withdrawlog(@Field("page") int page);

    /**
     * month is sent as the caller formats it; no format is enforced here.
     */
    @FormUrlEncoded
    @POST("/api/user.order/bill")
    Call<MonthlyBillM> monthlyBill(@Field("month") String month);


    @FormUrlEncoded
    @POST("api/charging/pileowner/orders")
    Call<AgentPileOrderList> ownerOrder(@Field("page") int page, @Field("date") String date);

    /**
     * type and page are always sent as ints, while a null date is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/charging/pileowner/income")
    Call<IncomeM> income(@Field("type") int type, @Field("page") int page, @Field("date") String date);


}
