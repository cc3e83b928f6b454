/*
 * Parses the same JSON shape as UserTestResp and adds no members.
 */
package com.jh.charing.http.resp;

public class OrderAddResp extends UserTestResp {
}
