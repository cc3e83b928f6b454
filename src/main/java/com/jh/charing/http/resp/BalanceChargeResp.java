/*
 * Declares a reply type for a balance charge with no fields of its own; everything is inherited
 * from ReqErr.
 */
package com.jh.charing.http.resp;

public class BalanceChargeResp extends ReqErr {
}
