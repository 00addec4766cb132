/*
 * Gathers unrelated static helpers behind one shared instance: choosing and configuring an mx1 for
 * a numeric type, C-style byte escaping, wrapping and reading JSON values, argument and state
 * checks, small list builders, and event logging to Firebase Analytics. The logging methods share
 * the static analytics field, so initAnalytics must run before events are recorded, and every
 * logEvent call before that is dropped. createConfigured builds on createRenderer, and
 * asJsonObject builds on throwTypeMismatch, while the other helpers stand alone. The class also
 * implements ur1 by releasing whatever object it is handed.
 */
package analytics;

import device.AppConfig;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.ay1;
import com.google.android.gms.internal.ads.mx1;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.nx1;
import com.google.android.gms.internal.ads.rx1;
import com.google.android.gms.internal.ads.tx1;
import com.google.android.gms.internal.ads.ur1;
import com.google.android.gms.internal.pal.zzaby;
import com.google.common.collect.Ordering;
import com.google.common.collect.SortedMultiset;
import com.google.firebase.analytics.FirebaseAnalytics;

import json.JsonElement;
import json.JsonNode;
import json.JsonNull;
import json.JsonObject;
import json.JsonPrimitive;

import parsing.JsonParsers;

import reflect.ClassNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.SortedSet;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;

import checks.Checks;

import text.IntParser;

import jobs.EmptySubscription;
import jobs.Subscription;

import arrays.ListUtils;

import resources.Releasable;

public class AnalyticsHelper implements ur1 {
    /**
     * Single shared instance, used where a ur1 object is needed; every other member is static.
     */
    public static final AnalyticsHelper instance = new AnalyticsHelper();

    /**
     * Null until initAnalytics sets it; logEvent checks it on each call.
     */
    public static FirebaseAnalytics analytics;

    // Falls back to the no-op implementation unless the flag for this type is enabled.
    public static mx1 createRenderer(Context context, int type) {
        // When tx1.a() is false the type is never examined and a new ay1 comes back. Otherwise the
        // type is shifted down by 2 and each group of shifted values reads its own nq flag: type 7
        // gives 5 and reads nq.b, and type 22 or 23 gives 20 or 21 and reads nq.e.
        if (tx1.a()) {
            int offsetType = type - 2;
            boolean enabled = true;
            if (offsetType != 20 && offsetType != 21) {
                switch (offsetType) {
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                        enabled = ((Boolean) nq.c.e()).booleanValue();
                        break;
                    case 4:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        enabled = ((Boolean) nq.d.e()).booleanValue();
                        break;
                    case 5:
                        enabled = ((Boolean) nq.b.e()).booleanValue();
                        break;
                    default:
                        // Shifted values with no group, such as 0, 1, 14 or any negative value,
                        // return an ay1 without reading a flag.
                        return new ay1();
                }
            } else {
                enabled = ((Boolean) nq.e.e()).booleanValue();
            }
            // Only an enabled flag yields an nx1, and it is built with the original, unshifted
            // type.
            if (enabled) {
                return new nx1(context, type);
            }
        }
        return new ay1();
    }

    // Escapes the bytes like a C string literal; other non-printable bytes become three-digit octal escapes.
    public static String escapeBytes(zzaby bytes) {
        // Capacity starts at the byte count, which is the output length when nothing needs
        // escaping.
        StringBuilder sb = new StringBuilder(bytes.zzd());
        for (int i = 0; i < bytes.zzd(); i++) {
            byte value = bytes.zza(i);
            // Quote, apostrophe and backslash (34, 39, 92) are checked before the switch, so each
            // gets its backslash form.
            if (value == 34) {
                sb.append("\\\"");
            } else if (value == 39) {
                sb.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Bytes are signed, so every byte at or above 128 arrives negative and
                        // lands in the octal branch along with those below 32.
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            // The masks keep only the low eight bits of the sign-extended value,
                            // so byte -1 (0xFF) gives the digits 3, 7, 7 and prints as \377, and
                            // byte 0 prints as \000.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                            break;
                        } else {
                            sb.append((char) value);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * Builds through createRenderer and configures only an nx1 result; any other result is
     * returned untouched. For an nx1 the calls run in this order: c(), then g(i2), then K with the
     * zzl's J field, and the last call happens only when rx1.b accepts that field.
     */
    public static mx1 createConfigured(Context context, int type, int i2, zzl zzlVar) {
        mx1 renderer = createRenderer(context, type);
        if (!(renderer instanceof nx1)) {
            return renderer;
        }
        renderer.c();
        renderer.g(i2);
        if (rx1.b(zzlVar.J)) {
            renderer.K(zzlVar.J);
        }
        return renderer;
    }

    /**
     * Null becomes the shared JsonNull.INSTANCE, and a value becomes a JsonPrimitive built with
     * false, whereas toJsonString passes true.
     */
    public static final JsonNode toJsonBoolean(Boolean bool) {
        return bool == null ? JsonNull.INSTANCE : new JsonPrimitive(bool, false);
    }

    public static final JsonNode toJsonNumber(Number number) {
        return number == null ? JsonNull.INSTANCE : new JsonPrimitive(number, false);
    }

    public static final JsonNode toJsonString(String str) {
        return str == null ? JsonNull.INSTANCE : new JsonPrimitive(str, true);
    }

    /**
     * The key is checked first, so an entry with both parts null is reported as a null key, and
     * the message then carries the value's text, for example null key in entry: null=5.
     */
    public static void checkNotNullEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException(String.valueOf(value).length() != 0 ? "null key in entry: null=".concat(String.valueOf(value)) : new String("null key in entry: null="));
        } else if (value == null) {
            String keyText = String.valueOf(key);
            throw new NullPointerException(new StringBuilder(keyText.length() + 26).append("null value in entry: ").append(keyText).append("=null").toString());
        }
    }

    /**
     * Declared to return Void but never returns: every call ends in an IllegalArgumentException
     * naming the element's Kotlin class and the expected type.
     */
    public static final Void throwTypeMismatch(JsonElement jsonElement, String expectedType) {
        throw new IllegalArgumentException(new StringBuilder(25).append("Element ").append(ClassNames.kotlinClassOf(jsonElement.getClass())).append(" is not a ").append(expectedType).toString());
    }

    /**
     * True only when the iterable is a SortedSet or SortedMultiset whose comparator equals the
     * given one. A SortedSet with no comparator counts as natural ordering, so it matches
     * Ordering.natural(). Any other iterable gives false, even an already sorted list.
     */
    public static <T> boolean isSameComparator(Comparator<?> comparator, Iterable<T> iterable) {
        Comparator<?> iterableComparator;
        Objects.requireNonNull(comparator);
        Objects.requireNonNull(iterable);
        if (iterable instanceof SortedSet) {
            Comparator<?> setComparator = ((SortedSet) iterable).comparator();
            iterableComparator = setComparator == null ? Ordering.natural() : setComparator;
        } else if (!(iterable instanceof SortedMultiset)) {
            return false;
        } else {
            iterableComparator = ((SortedMultiset) iterable).comparator();
        }
        return comparator.equals(iterableComparator);
    }

    /**
     * An empty argument list returns the shared EmptyList.INSTANCE; otherwise the array goes to
     * ListUtils.asList.
     */
    public static final List listOf(Object... elements) {
        return elements.length > 0 ? ListUtils.asList(elements) : EmptyList.INSTANCE;
    }

    /**
     * Always returns a new ArrayList that holds the non-null arguments in their original order; no
     * arguments, or only nulls, give an empty ArrayList.
     */
    public static final List listOfNotNull(Object... elements) {
        ArrayList list = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    public static final List compactList(List list) {
        int size = list.size();
        // Size 0 maps to EmptyList.INSTANCE and size 1 to a singleton list of that element; two or
        // more elements return the same list object.
        return size != 0 ? size != 1 ? list : singletonListOf(list.get(0)) : EmptyList.INSTANCE;
    }

    /**
     * Writes appVersion into the caller's bundle, replacing any value already under that key, so
     * the caller's bundle is changed. While analytics is null nothing happens, not even that
     * write.
     */
    public static void logEvent(String eventName, Bundle bundle) {
        if (analytics != null) {
            bundle.putString("appVersion", AppConfig.getInstance().appVersion);
            // The library hands the event to its own executor, so logging does not run on the
            // caller's thread.
            analytics.logEvent(eventName, bundle);
        }
    }

    /**
     * The event goes out with a bundle that holds only the appVersion that logEvent adds.
     */
    public static void logSimpleEvent(String eventName) {
        logEvent(eventName, new Bundle());
    }

    public static void logContentEvent(String eventName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        logEvent(eventName, bundle);
    }

    /**
     * Must run before any log call. Calling it again reassigns the field and applies the new flag.
     */
    public static void initAnalytics(Context context, boolean enabled) {
        analytics = FirebaseAnalytics.getInstance(context);
        // The flag turns the library's collection on or off.
        analytics.setAnalyticsCollectionEnabled(enabled);
    }

    /**
     * Releases the object it is given; anything that is not a Releasable fails with
     * ClassCastException.
     */
    @Override
    public void zza_3(Object releasable) {
        ((Releasable) releasable).release();
    }

    /**
     * Each call returns a new EmptySubscription built with null.
     */
    public static Subscription createNoopSink() {
        return new EmptySubscription(null);
    }

    /**
     * The argument must be a ListBuilder, and the result is whatever its build() returns.
     */
    public static final List buildList(List builderAction) {
        return ((ListBuilder) builderAction).build();
    }

    /**
     * Zero passes, and the value is returned so the check can wrap an expression. For value -3 and
     * message size, the text reads size cannot be negative but was: -3.
     */
    public static int checkNotNegative(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * The same check for a long, with the name in the message fixed as distance.
     */
    public static long checkNonNegativeLong(long value) {
        if (value < 0L) {
            throw new IllegalArgumentException("distance" + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * Unlike the two checks above, this one rejects zero and returns nothing.
     */
    public static void checkPositive(int value, String message) {
        if (value <= 0) {
            throw new IllegalArgumentException(message + " must be positive but was: " + value);
        }
    }

    /**
     * Passes the flag to Checks.checkState with a message for a remove() that has no call to
     * next() since the previous remove().
     */
    public static void checkCanRemove(boolean canRemove) {
        Checks.checkState(canRemove, "no calls to next() since the last call to remove()");
    }

    /**
     * Reads the node's content text through JsonParsers.parseBooleanOrNull.
     */
    public static final Boolean asBoolean(JsonNode jsonNode) {
        return JsonParsers.parseBooleanOrNull(jsonNode.getContent());
    }

    /**
     * Integer.parseInt throws NumberFormatException for content such as 1.5 or abc;
     * asIntegerOrNull is the variant that goes through IntParser.toIntOrNull instead.
     */
    public static final int asInt(JsonNode jsonNode) {
        return Integer.parseInt(jsonNode.getContent());
    }

    public static final Integer asIntegerOrNull(JsonNode jsonNode) {
        return IntParser.toIntOrNull(jsonNode.getContent());
    }

    public static final JsonObject asJsonObject(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement instanceof JsonObject ? (JsonObject) jsonElement : null;
        if (jsonObject != null) {
            return jsonObject;
        }
        // throwTypeMismatch always throws, so the throw null below is never reached; it only tells
        // the compiler that the method cannot fall through.
        throwTypeMismatch(jsonElement, "JsonObject");
        throw null;
    }

    public static final int lastIndex(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }

    /**
     * Always throws ArithmeticException.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
