/*
 * Rewrites a URL so that one query parameter holds exactly one given value. The query is cleared,
 * every other parameter is copied back with all its values in order, and the target parameter is
 * appended last.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class StringUtils {

    public static final StringUtils INSTANCE = new StringUtils();

    public final String replaceOrAddParameter(String cpiUrl, String paramName, String paramValue) {
        Intrinsics.checkNotNullParameter(paramName, "paramName");

        // 解析原始 URL
        Uri uri = Uri.parse(cpiUrl);

        // 获取查询参数的构建器
        Uri.Builder builder = uri.buildUpon().clearQuery();

        // 遍历现有参数并重新添加
        for (String name : uri.getQueryParameterNames()) {
            if (!Intrinsics.areEqual(name, paramName)) {
                Iterable<String> queryParameters = uri.getQueryParameters(name);
                if (queryParameters != null) {
                    for (String value : queryParameters) {
                        builder.appendQueryParameter(name, value);
                    }
                }
            }
        }

        // 添加或替换参数
        builder.appendQueryParameter(paramName, paramValue);

        // 获取完整 URL 字符串
        String fullUrl = builder.build().toString();
        Intrinsics.checkNotNullExpressionValue(fullUrl, "builder.build().toString()");

        return fullUrl;
    }

}
