/*
 * Write-only holder: setters fill the two private fields, nothing here reads them back, and an
 * unset field stays null.
 */
package com.weldeno.flygonetwork.bean.requestBean;

/**
 * Body of client-device/add.
 */
public class AddDeviceAction {
    private String deviceId;
    private String deviceName;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
