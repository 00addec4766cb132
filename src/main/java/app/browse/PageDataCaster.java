/*
 * Map function that passes PageData values through and returns null for anything else. RxJava 2
 * treats a null from map as an error, so such a value reaches CacheSubscriber.onError and falls
 * back to the network.
 */
package app.browse;

import com.ralsadex.waterfall.overseas.bean.v3.PageData;

import io.reactivex.functions.Function;

public final class PageDataCaster implements Function<Object, PageData> {

    public static final PageDataCaster INSTANCE = new PageDataCaster();

    @Override
    public final PageData apply(Object value) {
        if (value instanceof PageData) {
            return (PageData) value;
        }
        return null;
    }
}
