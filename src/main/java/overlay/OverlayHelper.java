/*
 * Launches activities and ad overlays, runs HTTP requests for the f0_2 interface, and packs
 * key-value pairs into a Bundle. startActivity builds an explicit or implicit Intent from optional
 * parts. launchOverlay either handles an overlay click in place through AdLauncher or hands the
 * parcel to AdActivity through ActivityStarter. Method a maps a request to a response object and
 * turns IOExceptions into error codes. As a Provider, get returns overlayValue from FlagSource.
 */
package overlay;

import device.BoolConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import clicks.ClickCallback;

import com.google.ads.interactivemedia.v3.impl.data.zzbq;
import com.google.ads.interactivemedia.v3.impl.data.zzbr;
import com.google.ads.interactivemedia.v3.impl.data.zzbs;
import com.google.ads.interactivemedia.v3.impl.e0_2;
import com.google.ads.interactivemedia.v3.impl.f0_2;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.eu0;
import com.google.android.gms.internal.ads.OverlayLock;

import app.analytics.Provider;
import analytics.ProviderContext;
import analytics.ProviderContexts;

import flags.FlagInit;
import flags.FlagSource;

import launcher.AdLauncher;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.Pair;

import services.ServiceRegistry;

import util.ActivityStarter;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayHelper implements f0_2, Provider {
    public static final OverlayHelper instance = new OverlayHelper();
    public static final OverlayLock sharedLock = new OverlayLock(0);
    public static final OverlayHelper secondaryInstance = new OverlayHelper();

    public OverlayHelper() {
    }

    // mask marks the arguments that were left at their defaults.
    public static void startActivity(Context context, String className, String action, String packageName, Bundle bundle, int[] flags, int mask) {
        // Bits 2, 4, 8 and 32 clear className, action, packageName and bundle, and other bits
        // change nothing. With mask 6, for example, className and action become null, so the
        // intent gets at most a package.
        if ((mask & 2) != 0) {
            className = null;
        }

        if ((mask & 4) != 0) {
            action = null;
        }

        if ((mask & 8) != 0) {
            packageName = null;
        }

        if ((mask & 32) != 0) {
            bundle = null;
        }

        Intent intent = new Intent();
        // A non-null className makes the intent explicit and action is ignored, but the component
        // is set only when packageName is also non-null.
        if (className != null) {
            if (packageName != null) {
                intent.setClassName(packageName, className);
            }
        } else {
            if (action != null) {
                intent.setAction(action);
            }

            // An empty package name is skipped, so the intent is not restricted to any package.
            if (packageName != null && packageName.length() > 0) {
                intent.setPackage(packageName);
            }
        }

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // flags must not be null. Each entry is ORed into the intent's flags, and an empty array
        // adds none.
        for (int flag : flags) {
            intent.addFlags(flag);
        }

        context.startActivity(intent);
    }

    public static final void launchOverlay(Context context, AdOverlayInfoParcel parcel, boolean shouldCallOnOverlayOpened) {
        Context launchContext;
        // When E is 4 and m is null, AdActivity is not used: the click callback and event listener
        // fire first, then the target launches directly.
        if (parcel.E == 4 && parcel.m == null) {
            ClickCallback clickCallback = parcel.j;
            if (clickCallback != null) {
                clickCallback.onClick();
            }

            eu0 eventListener = parcel.S;
            if (eventListener != null) {
                eventListener.n();
            }

            // parcel.n must be non-null on this path. Its activity is used only when zzc.D is true
            // and the activity exists; otherwise the caller's context launches.
            Activity activity = parcel.n.g();
            zzc zzc = parcel.f;
            if (zzc != null && zzc.D && activity != null) {
                launchContext = activity;
            } else {
                launchContext = context;
            }

            AdLauncher adLauncher = ServiceRegistry.INSTANCE.adLauncher;
            // zzc.C is passed only when zzc is non-null, else null.
            AdLauncher.launch(launchContext, zzc, parcel.C, zzc != null ? zzc.C : null);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.G.n);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            // The parcel goes into a one-entry Bundle stored under the same key string as the
            // extra name, and the reading side must use that exact key.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            if (!(context instanceof Activity)) {
                // Required when starting an activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            ActivityStarter activityStarter = ServiceRegistry.INSTANCE.activityStarter;
            ActivityStarter.start(context, intent);
        }
    }

    /**
     * Performs one blocking HTTP request, so it must not run on Android's main thread, where
     * network I/O is rejected.
     */
    @Override
    public zzbs a(zzbr request) {
        HttpURLConnection httpUrlConnection = null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it ends as
            // error code 100 below.
            httpUrlConnection = (HttpURLConnection)(new URL(request.f())).openConnection();
            httpUrlConnection.setRequestProperty("User-Agent", request.g());
            httpUrlConnection.setConnectTimeout(request.a());
            httpUrlConnection.setReadTimeout(request.d());
            if (request.e() == zzbq.POST) {
                String body = request.b();
                httpUrlConnection.setDoOutput(true);
                // Chunk length 0 selects the default chunk size, so the body streams without a
                // Content-Length header.
                httpUrlConnection.setChunkedStreamingMode(0);
                if (body != null) {
                    OutputStream outputStream = httpUrlConnection.getOutputStream();
                    // On failure the stream is closed, any close error is passed with the original
                    // to e0_2.a, and the original is rethrown.
                    try {
                        outputStream.write(body.getBytes(StandardCharsets.UTF_8));
                    } catch (Throwable e) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable suppressed) {
                                e0_2.a(e, suppressed);
                            }
                        }
                        throw e;
                    }

                    outputStream.close();
                }
            }

            // HttpURLConnection throws an IOException here for status 400 and above, so error
            // responses also end as code 100.
            InputStream inputStream = httpUrlConnection.getInputStream();

            String responseBody;
            try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream, StandardCharsets.UTF_8));

                String line;
                // readLine drops line breaks, so a body of two lines, a and b, comes back as ab.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                responseBody = stringBuilder.toString();
            } catch (Throwable e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable suppressed) {
                        e0_2.a(e, suppressed);
                    }
                }
                throw e;
            }

            if (inputStream != null) {
                inputStream.close();
            }
            String contentType = httpUrlConnection.getContentType();
            return zzbs.f(request.c(), responseBody, contentType);
        } catch (IOException e) {
            zzbs result;
            // A connect or read timeout maps to 101 and any other IOException maps to 100. Other
            // exceptions propagate after the finally block disconnects.
            if (e instanceof SocketTimeoutException) {
                result = zzbs.d(request.c(), 101);
            } else {
                result = zzbs.d(request.c(), 100);
            }

            return result;
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }

        }
    }

    /**
     * Each item must be a kotlin Pair whose first value is a String. Integer, String, Boolean,
     * Float, Double and Bundle values are stored, and anything else, such as a Long or null, is
     * skipped. A repeated name keeps the last value, so (a, 1) then (a, x) leaves a = x.
     */
    public Bundle toBundle(ArrayList pairs) {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        Bundle bundle = new Bundle();

        for(Object item : pairs) {
            String name = (String) ((Pair) item).component1();
            Object value = ((Pair) item).component2();
            if (value instanceof Integer) {
                bundle.putInt(name, ((Number) value).intValue());
            } else if (value instanceof String) {
                bundle.putString(name, (String)value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(name, (Boolean)value);
            } else if (value instanceof Float) {
                bundle.putFloat(name, ((Number)value).floatValue());
            } else if (value instanceof Double) {
                bundle.putDouble(name, ((Number)value).doubleValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(name, (Bundle)value);
            }
        }

        return bundle;
    }

    /**
     * Reads overlayValue() on each call and narrows it to int before boxing.
     */
    @Override
    public Object get() {
        ProviderContext holder = ProviderContexts.DEFAULT;
        return (int) FlagSource.INSTANCE.get().overlayValue();
    }

    public OverlayHelper(BoolConfig config, byte[] data) {
        Object flagInit = FlagInit.INSTANCE;
    }

    public OverlayHelper(BoolConfig config) {
    }
}
