/*
 * Parses the same JSON shape as ReqErr and adds no members.
 */
package com.jh.charing.http.resp;

public class Regresp extends ReqErr {
}
