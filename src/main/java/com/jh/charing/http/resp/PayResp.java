/*
 * Parses the same JSON shape as CouponBuyResp and adds no members.
 */
package com.jh.charing.http.resp;

public class PayResp extends CouponBuyResp {
}
