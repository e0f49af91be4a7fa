/*
 * Lazily creates one shared Engine on first call; callers must still call init.
 */
package com.weldeno.flygonetwork.utils;

public class Task {
    static Engine mEngine;
    public static Engine engine(){
        if(mEngine == null){
            mEngine = new Engine();
        }
        return mEngine;
    }

}
