/*
 * Creates an ad session from an AdSessionContext and picks an event backend based on the context
 * type. It registers the session in the zzbz.c collection and sends an "init" JSON message built
 * from the ShortVideoPresenter's values and a fixed isolateVerificationScripts flag. Friendly
 * obstruction views are then collected until finishSession tears the session down. The constructor
 * sets up sessionEvents and the finished flag, which the other methods rely on. Once finished is
 * true, both addFriendlyObstruction and finishSession return without doing anything.
 */
package ads.session;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.omid.library.adsession.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.omid.library.adsession.zzd;
import com.google.ads.interactivemedia.v3.internal.zzbz;
import com.google.ads.interactivemedia.v3.internal.zzcc;
import com.google.ads.interactivemedia.v3.internal.zzcf;
import com.google.ads.interactivemedia.v3.internal.zzcm;
import com.google.ads.interactivemedia.v3.internal.zzcn;
import com.google.ads.interactivemedia.v3.internal.zzcq;
import com.google.ads.interactivemedia.v3.internal.zzcs;
import com.google.ads.interactivemedia.v3.internal.zzdo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

import mvp.BasePresenter;

public final class AdSession extends BasePresenter {
  public final AdSessionContext context;
  public final String sessionId;

  /**
   * Holds zzcc entries, at most one per view, because views are compared by identity against each
   * entry's a.get().
   */
  public final ArrayList friendlyObstructions = new ArrayList();
  public boolean isReady = false;
  public boolean finished = false;
  public zzdo adEvents;
  public zzcm sessionEvents;

  /**
   * A reason must be one or more ASCII letters, digits or spaces, so an empty string fails; for
   * example "Close button" passes and "close-btn" does not.
   */
  public static final Pattern REASON_PATTERN = Pattern.compile("^[a-zA-Z0-9 ]+$");

  public AdSession(ShortVideoPresenter instance, AdSessionContext ctx) {
    this.context = ctx;
    this.sessionId = UUID.randomUUID().toString();
    adEvents = new zzdo(null);
    zzd ts = ctx.contextType;

    // HTML and JAVASCRIPT contexts use zzcn with the context's WebView; every other type uses zzcq
    // over an unmodifiable wrapper of the resources map.
    if (ts != zzd.HTML && ts != zzd.JAVASCRIPT) {
        sessionEvents = new zzcq(Collections.unmodifiableMap(ctx.resources));
    } else {
        sessionEvents = new zzcn(ctx.webView);
    }

    sessionEvents.h();
    // The session is added to zzbz.c.a before the init message is sent, and finishSession removes
    // it through zzbz.c.c(this).
    zzbz.c.a.add(this);
    zzcm n= this.sessionEvents;
    zzcf s = zzcf.a;
    // The init message targets the WebView that sessionEvents returns after h() has run, so the
    // order of these calls matters.
    WebView adContentLink = n.a();
    JSONObject initJson = new JSONObject();


    zzcs.c(initJson, "impressionOwner", instance.a);
    zzcs.c(initJson, "mediaEventsOwner", instance.b);
    zzcs.c(initJson, "creativeType", instance.c);
    zzcs.c(initJson, "impressionType", instance.d);

    // isolateVerificationScripts is always sent as true, whatever the presenter holds.
    zzcs.c(initJson, "isolateVerificationScripts", Boolean.valueOf(true));
    s.a(adContentLink, "init", initJson);
  }

    public final void finishSession() {
        if (!finished) {
            adEvents.clear();

            if (!finished) {
                friendlyObstructions.clear();
            }

            // The flag is set before the finishSession message and the teardown, so a second call
            // skips all of this.
            finished = true;
            zzcm n = sessionEvents;
            zzcf s = zzcf.a;
            s.a(n.a(), "finishSession");
            zzbz.c.c(this);
            sessionEvents.b();
            // From here on sessionEvents is null, and only the finished flag stops later calls
            // from using it.
            sessionEvents = null;
        }
    }

    public final void addFriendlyObstruction(View view, FriendlyObstructionPurpose ftype, @Nullable String reason) {
        if (!finished) {
            if (view == null) {
                throw new IllegalArgumentException("FriendlyObstruction is null");
            }

            // A null reason skips both checks, and a 51-character reason is rejected before the
            // pattern is tried.
            if (reason != null) {
                if (reason.length() > 50) {
                    throw new IllegalArgumentException("FriendlyObstruction has detailed reason over 50 characters in length");
                }

                if (!REASON_PATTERN.matcher(reason).matches()) {
                    throw new IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
                }
            }

            // Linear search: the loop ends with f as the first entry holding this same view
            // object, or null once the list runs out. A view that is already present keeps its
            // original purpose and reason.
            Iterator i = friendlyObstructions.iterator();
            zzcc f;

            do {
                if (!i.hasNext()) {
                    f = null;
                    break;
                }

                f = (zzcc)i.next();
            } while (f.a.get() != view);

            if (f == null) {
                friendlyObstructions.add(new zzcc(view, ftype, reason));
            }
        }
    }

    /**
     * Returns whatever adEvents holds, cast to View; the constructor built adEvents from null.
     */
    public final View getView() {
        return (View) this.adEvents.get();
    }
}
