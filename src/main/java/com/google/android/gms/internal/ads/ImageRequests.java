/*
 * The app's image request helper: a Glide request for a url's drawable in the given context.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ImageRequests {

    public static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url);
    }
}
