/*
 * Adds nothing to AdRenderSetting beyond a constructor that takes a Context.
 */
package ad.controller;

import android.content.Context;

import videoad.AdRenderSetting;

public final class VideoAdEngine extends AdRenderSetting {
    public VideoAdEngine(Context context) {
        super(context);
    }
}
