package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Block that shows an ad from the materials of its slot; MediaDetailAdCallback hands it the
 * answer of AdMaterialManager.loadAd.
 */
public class AdvertiseBlockView extends FrameLayout {
    public AdvertiseBlockView(Context context) {
        super(context);
    }

    /** An answer with an error code or without material hides the block. */
    public static void onAdMaterialLoaded(AdvertiseBlockView view, String adXml, int errorCode, ArrayList infos) {
        view.setVisibility(errorCode != 0 || infos == null || infos.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
