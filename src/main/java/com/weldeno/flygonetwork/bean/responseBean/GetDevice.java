/*
 * Plain public-field holder of one bound device's id and name.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * A device bound to the account.
 */
public class GetDevice {
    public String deviceId;
    public String deviceName;
}
