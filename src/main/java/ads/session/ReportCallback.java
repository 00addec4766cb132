/*
 * Implements n72 by forwarding both outcomes to the li0 held in source. Each outcome builds a
 * value with f.u.b using the stored partnerName and passes it to f.w.a. On success the result
 * string is sent, and on failure null is sent in its place.
 */
package ads.session;

import com.google.android.gms.internal.ads.li0;
import com.google.android.gms.internal.ads.n72;

public final class ReportCallback implements n72 {

    public final Object source;
    public final String partnerName ;
    public ReportCallback( ) {
        this.partnerName="Google1";
        this.source="3.31.0";
    }

    public ReportCallback(li0 context, String sdkVersion) {
        this.source=context;
        this.partnerName=sdkVersion;
    }

    @Override
    public final void a(Object result) {
        // result must be a String or null, otherwise this cast throws ClassCastException.
        String r = (String)result;
        li0 f = (li0)this.source;
        f.w.a(f.u.b(f.p, f.t, false, partnerName, r, f.t.d));
    }

    @Override
    public final void d(Throwable error) {
        li0 a = (li0)this.source;
        // Same call as in a, except null takes the place of the result string and the Throwable
        // itself is not passed on.
        a.w.a(a.u.b(a.p, a.t, false, partnerName, null, a.t.d));
    }
}
