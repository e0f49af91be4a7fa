/*
 * Stand-in for the OpenInstall SDK (install attribution, com.fm.openinstall). The SDK and its
 * service are not served here. This plain stand-in has no install data: getInstall reports an
 * empty channel and empty data, and reportRegister reports nothing.
 */
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        // The adapter is called at once, before getInstall returns, whereas the SDK calls it back
        // later, after querying its service.
        adapter.onInstall(new AppData("", ""));
    }

    public static void reportRegister() {
    }
}
