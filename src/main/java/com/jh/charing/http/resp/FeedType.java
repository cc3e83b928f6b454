/*
 * Parses the same JSON shape as Area1Resp and adds no members.
 */
package com.jh.charing.http.resp;

public class FeedType extends Area1Resp {
}
