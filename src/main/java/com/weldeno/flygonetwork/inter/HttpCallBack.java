/*
 * Callback for asynchronous HTTP calls: either a failure code and message, or parsed data.
 */
package com.weldeno.flygonetwork.inter;

public interface HttpCallBack<T> {
    public abstract void onFailure(int code, String msg);

    public abstract void onResponse(T data);

}
