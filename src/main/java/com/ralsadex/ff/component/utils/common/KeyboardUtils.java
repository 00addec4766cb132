package com.ralsadex.ff.component.utils.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Closes the soft keyboard shown for the window of the view. */
    public static void hideSoftInput(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
     * Result receiver built with no Handler that toggles the soft keyboard once more when the reported
     * result code is 1 or 3.
     */
    private static final class SoftInputRetoggleReceiver extends ResultReceiver {
        protected SoftInputRetoggleReceiver() {
            super((Handler) null);
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            // For codes 1 and 3 it looks up the input method service through TrackUtils and calls
            // toggleSoftInput with zero flags; other codes and a missing service do nothing.
            if (resultCode == 1 || resultCode == 3) {
                InputMethodManager systemService =
                        (InputMethodManager) TrackUtils.getContext().getSystemService("input_method");
                if (systemService != null) {
                    systemService.toggleSoftInput(0, 0);
                }
            }

        }
    }
}
