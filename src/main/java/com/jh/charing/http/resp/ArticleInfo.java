/*
 * Gives the ArticleDetail shape its own type, without adding any field.
 */
package com.jh.charing.http.resp;

public class ArticleInfo extends ArticleDetail {
}
