/*
 * Declares a reply type that adds nothing to ReqErr and takes all of its fields from it.
 */
package com.jh.charing.http.resp;

public class AreaResp extends ReqErr {
}
