/*
 * Declares an empty type with no fields or methods, only the implicit no-argument constructor.
 */
package com.jh.charing.http.resp;

public class AliPayResult {
}
