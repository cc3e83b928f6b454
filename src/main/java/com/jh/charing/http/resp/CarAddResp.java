/*
 * Declares a reply type for adding a car; it declares nothing and inherits every field from
 * ReqErr.
 */
package com.jh.charing.http.resp;

public class CarAddResp extends ReqErr {
}
