/*
 * Immutable holder of what an AdSession reads: the reporting callback, WebView, context type,
 * optional custom reference data and a version string, plus a script list and a resource map that
 * both start empty.
 */
package ads.session;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.omid.library.adsession.zzd;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdSessionContext {
  public final ReportCallback partner;

  public final WebView webView;

  public final zzd contextType;

  @Nullable public final String customReferenceData;

  public final ArrayList scripts;

  /**
   * AdSession reads this map, through an unmodifiable wrapper, only when the context type is
   * neither HTML nor JAVASCRIPT.
   */
  public final HashMap resources;

  public final String version;

  public AdSessionContext(
      ReportCallback p,
      WebView wv,
      @Nullable String crd,
      String v,
      zzd ct) {
      // Both collections are created here and not passed in, so each context owns fresh, empty
      // containers.
      this.scripts=new ArrayList();
      this.resources=new HashMap();

    this.partner = p;
    this.webView= wv;
    this.contextType = ct;
    this.customReferenceData = crd;
    this.version = v;

  }

}
