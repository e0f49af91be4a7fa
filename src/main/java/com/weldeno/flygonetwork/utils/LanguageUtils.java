/*
 * Resolves a string resource id through the static Application.application instance.
 */
package com.weldeno.flygonetwork.utils;

import com.weldeno.flygonetwork.Application;

public class LanguageUtils {

    public static String getLanguageString(int id){
        return Application.application.getString(id);
    }
}
