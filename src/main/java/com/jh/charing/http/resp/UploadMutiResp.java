/*
 * A reply that reuses ReqErr's fields unchanged under its own type.
 */
package com.jh.charing.http.resp;

public class UploadMutiResp extends ReqErr {
}
