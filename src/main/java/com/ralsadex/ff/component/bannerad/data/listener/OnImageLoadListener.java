/*
 * Callback reporting whether an image loaded, with a message on failure.
 */
package com.ralsadex.ff.component.bannerad.data.listener;

public interface OnImageLoadListener {
    void onImageLoadSuccess();

    void onImageLoadFail(String errorMsg);
}
