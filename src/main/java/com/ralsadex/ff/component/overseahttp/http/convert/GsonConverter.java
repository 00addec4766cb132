/*
 * Parses a JSON string into the requested class with a new Gson on each call; any parsing
 * exception is printed and the method returns null.
 */
package com.ralsadex.ff.component.overseahttp.http.convert;

import com.google.gson.Gson;

public class GsonConverter<D> implements Converter<String, D> {
    @Override
    public D convert(String value, Class<D> valueType) {
        try {
            return new Gson().fromJson(value, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
