/*
 * Reflection helpers for request building. parseRequestMap turns the ApiParam-marked fields of a
 * BaseApi into a name-to-value map, which BaseApi serialises to JSON or XML. String values may be
 * rewritten by the param parser held in HttpCore. A static table maps wrapper classes to their
 * primitive types.
 */
package com.ralsadex.ff.component.core.http.api;

import android.util.Log;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.EmptyUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <p>BaseApi 解析选项，此处解析的是请求，从 {@link BaseApi} 的 {@link ApiParam} 字段解析请求参数.</p>
 */
public final class ApiParseFactory {

    /**
     * Field iteration order comes from a HashSet, so the order of keys in the result is
     * unspecified.
     */
    public static Map<String, Object> parseRequestMap(BaseApi<?> apiRequest) {
        Map<String, Object> map = new HashMap<>();

        Set<Field> fieldSet = new HashSet<>();
        // Declared fields cover every visibility but only the runtime class itself.
        Field[] declaredField = apiRequest.getClass().getDeclaredFields();
        Collection<Field> declaredFieldCollection = (declaredField == null
                || declaredField.length == 0) ?
                Collections.<Field>emptyList() : Arrays.asList(declaredField);
        fieldSet.addAll(declaredFieldCollection);

        // Adding public fields reaches inherited ones, but non-public fields declared in a
        // superclass are never found.
        Field[] field = apiRequest.getClass().getFields();//所有的public字段，包括从父类继承的字段
        Collection<Field> fieldCollection = (field == null
                || field.length == 0) ?
                Collections.<Field>emptyList() : Arrays.asList(field);
        // The set drops a public field already found among the declared fields, so each field is
        // read once.
        fieldSet.addAll(fieldCollection);

        for (Field f : fieldSet) {
            //查找字段上的注解
            ApiParam apiParam = f.getAnnotation(ApiParam.class);//字段上非空即有注解

            // 注解为空的字段，解析跳过
            if (apiParam == null) {
                continue;
            }

            // Needed for private fields; without it f.get throws IllegalAccessException.
            f.setAccessible(true);

            try {
                Object object = f.get(apiRequest);

                //不需要的字段
                if (!apiParam.required() && EmptyUtils.isEmpty(object)) {
                    // An optional field whose value EmptyUtils counts as empty is left out of the
                    // map. A required field is always put in, even when null.
                    continue;
                }

                // 仅对 String 类型的值使用参数解析器
                if (object instanceof String) {
                    String str = String.valueOf(object);

                    try {
                        // If no parser is set, the raw string is used.
                        if (!EmptyUtils.isEmpty(HttpCore.getInstance().getParamParser())) {
                            str = (String) HttpCore.getInstance().getParamParser()
                                    .apply(apiParam, str);
                        }

                    } catch (Exception e) {
                        // On a parser error str keeps its unparsed value, so the field is still
                        // sent.
                        LogUtils.printStackTrace(e);
                    }

                    // Keys are the Java field names, not anything read from the annotation.
                    map.put(f.getName(), str);

                } else {
                    map.put(f.getName(), object);
                }

            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and left out; the other fields are still
                // parsed.
                LogUtils.log(Log.ERROR, "ApiParseFactory", e.getMessage());
            }
        }

        return map;
    }

    //包装类到基本类型的映射
    public static final HashMap wrapperToPrimitiveMap = new HashMap();

    static {
        // The table first holds primitive to wrapper, e.g. boolean to Boolean; the loop below
        // inverts it.
        wrapperToPrimitiveMap.put(Boolean.TYPE, Boolean.class);
        wrapperToPrimitiveMap.put(Byte.TYPE, Byte.class);
        wrapperToPrimitiveMap.put(Character.TYPE, Character.class);
        wrapperToPrimitiveMap.put(Short.TYPE, Short.class);
        wrapperToPrimitiveMap.put(Integer.TYPE, Integer.class);
        wrapperToPrimitiveMap.put(Long.TYPE, Long.class);
        wrapperToPrimitiveMap.put(Double.TYPE, Double.class);
        wrapperToPrimitiveMap.put(Float.TYPE, Float.class);
        // void maps to itself, so the key-equals-value test drops it and it never appears in the
        // final map.
        wrapperToPrimitiveMap.put(Void.TYPE, Void.TYPE);

        HashMap wrapperMap = new HashMap();

        for (Object o : wrapperToPrimitiveMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Class key = (Class) entry.getKey();
            Class value = (Class) entry.getValue();
            // After inversion Boolean.class maps to boolean, and so on for all eight, despite the
            // name.
            if (!key.equals(value)) {
                wrapperMap.put(value, key);
            }
        }
        // Cleared and refilled in place, because the field is final and cannot be reassigned.
        wrapperToPrimitiveMap.clear();
        wrapperToPrimitiveMap.putAll(wrapperMap);
    }

}
