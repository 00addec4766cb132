/*
 * Declares a generic conversion from a value of type V into an instance of a requested class D.
 */
package com.ralsadex.ff.component.overseahttp.http.convert;

public interface Converter<V, D> {
    /**
     * 泛型转化类
     */
    D convert(V value, Class<D> valueType);
}
