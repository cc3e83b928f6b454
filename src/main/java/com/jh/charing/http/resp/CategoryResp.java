/*
 * Declares a reply type for categories with no fields of its own; everything comes from ReqErr.
 */
package com.jh.charing.http.resp;

public class CategoryResp extends ReqErr {
}
