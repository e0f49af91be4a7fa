/*
 * Holds only the result string of the reply.
 */
package com.weldeno.flygonetwork.bean.responseBean;

/**
 * Reply of a node's device/info; result "OK" accepts the account.
 */
public class DeviceInfo {
    public String result;
}
