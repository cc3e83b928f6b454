/*
 * Reuses ReqErr's shape unchanged, so data stays an untyped Object.
 */
package com.jh.charing.http.resp;

public class MsgCenter extends ReqErr {
}
