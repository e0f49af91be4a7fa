/*
 * Holds overridable no-op hooks for a request's outcome; by default only codes 200 and 204 count
 * as success.
 */
package com.weldeno.flygonetwork.network.request

open class RequestCallback {
    var start: Long = 0
    open fun onSuccess(code: Int, response: String) {}
    open fun onFinished() {}
    open fun isRequestOk(code: Int): Boolean {
        return code == 200 || code == 204
    }

    open fun onFailed(code: Int, msg: String) {}
}
