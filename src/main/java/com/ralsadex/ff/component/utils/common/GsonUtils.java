package com.ralsadex.ff.component.utils.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/** The app's shared Gson and its JSON helpers. */
public final class GsonUtils {
    public static final Gson GSON = new Gson();
    public static final Gson gson = GSON;

    private GsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** The type of a map with the given key and value types. */
    public static Type getMapType(Type keyType, Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }
}
