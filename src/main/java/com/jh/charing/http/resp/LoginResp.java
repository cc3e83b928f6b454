/*
 * Parses the same JSON shape as BindResp and adds no members.
 */
package com.jh.charing.http.resp;

public class LoginResp extends BindResp {
}
