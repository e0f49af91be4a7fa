/*
 * isSuccess exposes the inherited success flag; code and message come from BaseResponse unchanged.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * Reply of region-configs/switch, parsed as a whole by class.
 */
public class SwichLine extends BaseResponse<Object> {

    public boolean isSuccess() {
        return success;
    }
}
