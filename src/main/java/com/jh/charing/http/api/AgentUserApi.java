/*
 * Declares the Retrofit calls for a charging pile owner's bank cards: fetching the bank list,
 * paging through cards already added, adding a card, marking one as default and deleting one.
 * Every method is a form-encoded POST that returns a Call the caller still has to execute or
 * enqueue.
 */
package com.jh.charing.http.api;

import com.jh.charing.http.resp.BankList;
import com.jh.charing.http.resp.BankListData;
import com.jh.charing.http.resp.ReqErr;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Cards already added are addressed by bankcard_id when updating or deleting them. addbankcard
 * instead names its bank by bank_id, and is_default travels as an int flag rather than a boolean.
 */
public interface AgentUserApi {
    //充电桩主 银行卡列表
    @FormUrlEncoded
    @POST("/api/charging/pileowner/bank")
    Call<BankListData> bankList(@Field("mobile") int mobile);
    //充电桩主 银行卡已添加列表
    @POST("/api/charging/pileowner/bankcards")
    @FormUrlEncoded
    Call<BankList> bankcards(@Field("page") int page);

    //充电桩主 添加银行卡
    @POST("/api/charging/pileowner/addbankcard")
    @FormUrlEncoded
    Call<ReqErr> addbankcard(@Field("bank_id") int bank_id,
                                             @Field("account_bank") String account_bank,
                                             @Field("cardholder") String cardholder,
                                             @Field("bankcard_number") String bankcard_number,
                                             @Field("is_default") int is_default);// 是否设为默认，  1是，0否

    //充电桩主 设置默认银行卡
    @POST("/api/charging/pileowner/updatebankcard")
    @FormUrlEncoded
    Call<ReqErr> updatebankcard(@Field("bankcard_id") int bankcard_id,
                             @Field("is_default") int is_default);// 是否设为默认，  1是，0否

    //充电桩主 删除银行卡
    @POST("/api/charging/pileowner/delbankcard")
    @FormUrlEncoded
    Call<ReqErr> deleteBankcard(@Field("bankcard_id") int bankcard_id);

}
