/*
 * Reuses the name/id list shape of Area1Resp without adding any field.
 */
package com.jh.charing.http.resp;

public class CarProductYear extends Area1Resp {
}
