/*
 * Holds shared constants and small static helpers: named s_2 markers, two r0_2 instances, zg.a_2
 * lock states, the report key arrays that AdReportUtil.buildParams pairs with values, and three
 * public time fields read by getSafeTime. The helpers share no state with one another.
 * removeMatching changes the list it is given in place.
 */
package adsdk;

import com.google.android.gms.internal.ads.ListItemFilter;
import com.google.android.gms.internal.ads.UndispatchedStart;

import dh.k0_2;
import dh.m1_2;
import dh.w0_2;

import eh.i_2;

import fg.p_2;

import java.util.List;

import pg.a1_2;
import pg.b1_2;
import pg.d0_2;
import pg.f1_2;
import pg.h1_2;
import pg.r0_2;

import vg.d_2;
import vg.q_2;
import vg.s_2;

import yf.c_2;
import yf.e_2;
import kotlin.jvm.internal.Intrinsics;

public final class CoroutineHelpers {

    public static final s_2 COMPLETING_ALREADY = new s_2("COMPLETING_ALREADY");
    public static final s_2 COMPLETING_WAITING_CHILDREN = new s_2("COMPLETING_WAITING_CHILDREN");
    public static final s_2 COMPLETING_RETRY = new s_2("COMPLETING_RETRY");
    public static final s_2 TOO_LATE_TO_CANCEL = new s_2("TOO_LATE_TO_CANCEL");
    public static final s_2 SEALED = new s_2("SEALED");
    public static final r0_2 FALSE = new r0_2(false);
    public static final r0_2 TRUE = new r0_2(true);

    // adds a new job to the context when it has none
    public static final d0_2 createScope(e_2 context) {
        // The check looks up the element stored under f1_2.b.f. Only when it is absent is an h1_2
        // added, and the given context is otherwise used as is.
        e_2 scopeContext = context.get(f1_2.b.f) == null ? context.plus(new h1_2(null)) : context;
        return new d_2(scopeContext);
    }

    /**
     * Returns field a of a b1_2 when that field is non-null. Any other input, including a b1_2
     * whose a is null, comes back unchanged.
     */
    public final static Object unboxState(Object o) {
        b1_2 wrapped = null;
        if (o instanceof b1_2)
            wrapped = (b1_2) o;

        a1_2 state;
        return (wrapped == null || (state = wrapped.a) == null) ? o : state;

    }

    public static final Object runSuspended(p_2 block, c_2 continuation) {
        // The q_2 takes both the continuation's context and the continuation itself, and the same
        // object is passed as the first two arguments to start.
        q_2 scope = new q_2<>(continuation.getContext(), continuation);
        return UndispatchedStart.start(scope, scope, block);
    }

    /**
     * Each key array begins with the same four names. Its length must equal the value count given
     * at the matching buildParams call, so adding a name needs a matching value at every call
     * site.
     */
    public static final String[] adRequestKeys = new String[]{"adType", "requestID", "", "vastTag", "requestSource", "requestURL", "adMaxDuration", "singleAdMinDuration", "singleAdMaxDuration"};

    public static final String[] returnReportKeys = new String[]{"adType", "requestID", "", "vastTag", "requestSource", "requestURL", "returnType", "returnFailError", "adReturn", "algoType"};

    public static final String[] loadReportKeys = new String[]{"adType", "requestID", "", "vastTag", "adLoadStatus", "adLoadError", "algoType"};

    public static final String[] playReportKeys = new String[]{"adType", "requestID", "", "vastTag", "totalDuration", "isFirstPlay", "closeType", "algoType"};
    public static final String[] timeReportKeys = new String[]{"adType", "requestID", "", "vastTag", "timeStamp", "algoType"};
    public static final String[] errorReportKeys = new String[]{"adType", "requestID", "", "vastTag", "errorCode", "algoType"};

    public static final s_2 UNLOCK_FAIL = new s_2("UNLOCK_FAIL");


    public static final s_2 LOCKED = new s_2("LOCKED");
    public static final s_2 UNLOCKED = new s_2("UNLOCKED");
    public static final zg.a_2 LOCKED_STATE = new zg.a_2(LOCKED);
    public static final zg.a_2 UNLOCK_STATE = new zg.a_2(UNLOCKED);

    public static long currentTime = 0;
    public static long lastSyncTime = 0;
    public static long expireTime = 0;


    /**
     * The value is capped at expireTime minus 70 minutes (4,200,000 ms). Example: with expireTime
     * 10,000,000 and currentTime 6,000,000, it returns 5,800,000. With all fields at their initial
     * 0, it returns -4,200,000.
     */
    public static long getSafeTime() {
        if (currentTime > expireTime - 1000 * 60 * 70)
            return expireTime - 1000 * 60 * 70;
        else
            return currentTime;
    }


    /**
     * 	removes the elements after {@code to} that match the given predicate,
     * 	then removes every element from {@code from} (inclusive) to {@code to} (exclusive).
     *
     * @param list
     * 		the collection.
     * @param filter
     * 		a predicate which returns {@code true} for elements to be
     * 		removed.
     * @param from
     * 		start index
     * @param to
     * 		end index
     */
    public static void removeMatching(List list, ListItemFilter filter,int from ,int to ) {
        // The loop walks backward from the last index down to to+1, so removals never shift
        // indices it has yet to visit. The element at index to is never tested.
        for (int i = list.size() - 1; i > to; i--) {
            if (filter.matches(list.get(i))) {
                list.remove(i);
            }
        }

        // This runs after the tail pass so indices from..to-1 are still valid. Example: with six
        // items, from 1 and to 3, indices 5 and 4 are tested, then 2 and 1 are removed.
        for (int i = to-1  ; i >=from; i--) {
            list.remove(i);
        }
    }

    public static final ah.b makeNullable(ah.b serializer) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        // Rejects a null argument. The serializer is wrapped in w0_2 only when its descriptor's
        // c() is false, otherwise it is returned itself.
        return !serializer.getDescriptor().c() ? new w0_2<>(serializer) : serializer;
    }

    public static final ah.b createListSerializer() {
        i_2 elementSerializer = i_2.a_6;
        return new dh.e_2<>(elementSerializer);
    }

    public static final ah.b createMapSerializer(ah.b valueSerializer) {
        m1_2 keySerializer = m1_2.a;
        Intrinsics.checkNotNullParameter(valueSerializer, "valueSerializer");
        return new k0_2<>(keySerializer, valueSerializer);
    }


}
