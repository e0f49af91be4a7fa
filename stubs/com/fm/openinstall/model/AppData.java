/*
 * Stand-in for the OpenInstall SDK's install data (see com.fm.openinstall.OpenInstall): the
 * channel code and the custom data string bound to the install.
 */
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
