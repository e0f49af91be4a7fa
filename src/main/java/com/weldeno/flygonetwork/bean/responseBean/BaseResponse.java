/*
 * Generic over the payload type T of data; the other three fields have the same shape in every
 * reply.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * Envelope of every BSS reply: {code, message, success, data}. code "200" means success;
 * OkhttpUtil reads success and code directly to log out on "999.401".
 */
public class BaseResponse<T> {
    public String code;
    public String message;
    public boolean success;
    public T data;
}
