/*
 * Two static wrappers over one Gson instance, which Gson allows to be shared across threads;
 * getSimpleObject takes a Type so generic targets such as a parameterized response can be read.
 */
package com.weldeno.flygonetwork.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson. getSimpleObject throws on malformed JSON (JsonSyntaxException),
 * which OkhttpUtil reports as failure 600.
 */
public class JsonTricks {
    private static final Gson GSON = new Gson();

    public static String getSimpleString(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T getSimpleObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
