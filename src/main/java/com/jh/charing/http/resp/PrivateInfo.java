/*
 * Parses the same JSON shape as ArticleDetail and adds no members.
 */
package com.jh.charing.http.resp;

public class PrivateInfo extends ArticleDetail {
}
