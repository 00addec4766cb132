/*
 * One adapter implements several unrelated callback interfaces and casts its single target object
 * to the type each callback needs: an AtomicBoolean for the jsoup node filter, a MainActivity for
 * the exit callback, a MediaDetailRecommendView.InnerCallback for the delayed task, and an
 * AdvertiseBlockView for ad loading. The caller must pass a target that matches the interface it
 * registers the instance under, or the cast throws ClassCastException.
 */
package app.mediadetail;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.ProductFlavor;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailRecommendView;
import com.ralsadex.waterfall.overseas.widget.v3.AdvertiseBlockView;

import dialog.ExitDialog;
import epg.player.DelayedTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.select.NodeFilter;

public final class MediaDetailAdCallback implements DelayedTask.Callback2,
        org.jsoup.select.NodeFilter, ExitDialog.DialogListener, AdMaterialManager.AdLoadListener,
        app.notification.NotificationManager.DialogListener {
    public final Object target;


    /**
     * Stops the traversal at the first text node with non-blank content and sets the AtomicBoolean
     * to true.
     */
    @Override
    public FilterResult head(org.jsoup.nodes.Node n, int depth) {
        FilterResult result;
        if ((n instanceof org.jsoup.nodes.TextNode) && !((org.jsoup.nodes.TextNode) n).isBlank()) {
            ((AtomicBoolean) target).set(true);
            result = FilterResult.STOP;
        } else {
            result = FilterResult.CONTINUE;
        }

        return result;
    }

    @Override
    public final void exitIfNotLauncher(boolean exit) {
        MainActivity activity = (MainActivity) target;
        int mode = MainActivity.MODE_DEFAULT;
        Objects.requireNonNull(activity);
        // Goes back only when exit is false and the flavor name is not "launcher".
        if (!exit && !TextUtils.equals(ProductFlavor.name, "launcher")) {
            activity.onBackPressed();
        }
    }

    public MediaDetailAdCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        ((MediaDetailRecommendView.InnerCallback) target).recommendView.collapse();
    }

    @Override
    public void loadCompleted(String adXml, int errorCode, ArrayList infos) {
        AdvertiseBlockView.onAdMaterialLoaded((AdvertiseBlockView) target, adXml, errorCode, infos);
    }
}
