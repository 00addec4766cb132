/*
 * An OkHttp interceptor that collapses runs of slashes in the request path before passing the
 * request on. Requests whose path is empty go through unchanged.
 */
package galrozo;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 1.修正path双重斜杠 例如/path1//path2 中间存在多余的/将其修正 /path1/path2
 */
public final class PathNormalizeInterceptor implements Interceptor {

    public PathNormalizeInterceptor() {
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        Uri parse = Uri.parse(request.url().toString());
        if (parse == null || TextUtils.isEmpty(parse.getPath())) {
            return chain.proceed(request);
        }

        // Only the path is replaced, for example /a//b///c becomes /a/b/c. The other URL parts are
        // carried over by buildUpon.
        request = request.newBuilder()
                .url(parse.buildUpon().path(parse.getPath().replaceAll("/+", "/")).build().toString())
                .build();

        return chain.proceed(request);
    }


}
