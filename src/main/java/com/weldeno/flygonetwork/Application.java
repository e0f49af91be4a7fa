/*
 * Runs once per process, before any other component is created. OpenInstall is initialised last,
 * after the app instance, MMKV and the Engine are ready.
 */
package com.weldeno.flygonetwork;

import com.fm.openinstall.OpenInstall;
import com.tencent.mmkv.MMKV;
import com.weldeno.flygonetwork.utils.Task;

/**
 * Sets the app-wide instance first, because utilities read it from field initialisers, then
 * opens MMKV before the Engine, whose MMKV-backed settings need it.
 */
public class Application extends android.app.Application {
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MMKV.initialize(this);
        Task.engine().init(this);
        OpenInstall.init(this);
    }
}
