/*
 * Keeps the two listener lists of an ads fetcher and fans errors and events out to them, and owns
 * a lazily built handler thread and an optional circuit breaker that reports a load timeout.
 * Listeners are added once each and removed by identity under the lock of their own list, and
 * notifications walk a list from last to first while holding that lock. startAdsCircuitBreaker
 * builds the breaker on the handler from getHandler, or clears the running countdown before arming
 * a new one. When the breaker fires, it reports VAST_LOAD_TIMEOUT through notifyError. release
 * empties both lists and quits the handler thread.
 */
package com.ralsadex.ff.component.media.ima.platform;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.api.AdErrorListener;
import com.ralsadex.ff.component.media.ima.api.AdEventListener;
import com.ralsadex.ff.component.media.ima.api.IAdsFetcher;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.circuitbreaker.AdsCircuitBreaker;
import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.constant.AdsEvent;
import com.ralsadex.ff.component.overseabase.base.util.HandlerThreadImp;
import com.ralsadex.ff.component.overseabase.base.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of ads fetcher implements, responsible for dispatch ad's event.
 */
public abstract class BaseAdsFetcher implements IAdsFetcher {

    public final ArrayList<AdEventListener> adEventListeners = new ArrayList();
    public final ArrayList<AdErrorListener> adErrorListeners = new ArrayList();
    public AdsCircuitBreaker mAdsCircuitBreaker;
    public HandlerThreadImp handlerThread;

    /**
     * Synchronized on the fetcher so that concurrent first calls share one thread; after release
     * clears the field, the next call builds a new thread.
     */
    public synchronized HandlerThreadImp getHandler() {
        if(handlerThread==null) {
            handlerThread = new HandlerThreadImp("BaseAdsFetcher");
        }
        return handlerThread;
    }

    @Override
    public final void addAdErrorListener(@NonNull AdErrorListener listener) {
        // The contains check keeps each listener at most once, so a repeated add does not double
        // its callbacks.
        synchronized (adErrorListeners) {
            if(!adErrorListeners.contains(listener)) {
                adErrorListeners.add(listener);
            }
        }
    }

    @Override
    public final void addAdEventListener(@NonNull AdEventListener listener) {
        synchronized (adEventListeners) {
            if(!adEventListeners.contains(listener)) {
                adEventListeners.add(listener);
            }
        }
    }

    @Override
    public List<AdErrorListener> getAdErrorListeners() {
        synchronized (adErrorListeners) {
            // Returns the field itself rather than a copy, so the caller sees later adds and
            // removes.
            return adErrorListeners;
        }
    }

    @Override
    public List<AdEventListener> getAdEventListeners() {
        synchronized (adEventListeners) {
            return adEventListeners;
        }
    }

    @Override
    public void notifyError(AdsErrorCode errorCode) {
        synchronized (adErrorListeners) {
            // Walking from the end calls the most recently added listener first, and a listener
            // that removes itself during its own callback on the same thread only shifts entries
            // that were already visited.
            for (int index = adErrorListeners.size() - 1; index >= 0; index--) {
                AdErrorListener listener = adErrorListeners.get(index);
                listener.onAdError(errorCode);
            }
        }
    }

    @Override
    public void notifyEvent(VastRequest request, AdsEvent event) {
        synchronized (adEventListeners) {
            for (int index = adEventListeners.size() - 1; index >= 0; index--) {
                AdEventListener listener = adEventListeners.get(index);
                listener.onEvent(request, event);
            }
        }
    }

    @Override
    public void release() {
        synchronized (adEventListeners) {
            adEventListeners.clear();
        }

        synchronized (adErrorListeners) {
            adErrorListeners.clear();
        }

        removeCircuitBreaker();

        // The field is cleared so that getHandler builds a fresh thread if the fetcher is used
        // again.
        if(handlerThread!=null) {
            handlerThread.forceQuit();
            handlerThread = null;
        }
    }

    @Override
    public final void removeAdErrorListener(@NonNull AdErrorListener listener) {
        // Guards against callers that ignore the @NonNull hint.
        if (listener != null) {
            synchronized (adErrorListeners) {
                adErrorListeners.remove(listener);
            }
        }
    }

    @Override
    public final void removeAdEventListener(@NonNull AdEventListener listener) {
        if (listener != null) {
            synchronized (adEventListeners) {
                adEventListeners.remove(listener);
            }
        }
    }

    public void removeCircuitBreaker() {
        // After the breaker is dropped, isCircuitBreakerCounting and isCircuitBroken both return
        // false until a new breaker is started.
        if (mAdsCircuitBreaker != null) {
            mAdsCircuitBreaker.removeCircuitBreaker();
            mAdsCircuitBreaker = null;
        }
    }

    public void startAdsCircuitBreaker(String moduleName, int delayTime) {
        Logger.i(getLogTag(), "startAdsCircuitBreaker, delayTime:" + delayTime);
        // A breaker is built once and keeps its first module name; later calls ignore moduleName
        // and only clear the old countdown before re-arming with the new delay.
        if (mAdsCircuitBreaker == null) {
            mAdsCircuitBreaker = new AdsCircuitBreaker(moduleName, getHandler());
        } else {
            mAdsCircuitBreaker.removeCircuitBreaker();
        }

        // When the breaker fires before removeCircuitBreaker is called, every error listener
        // receives VAST_LOAD_TIMEOUT.
        mAdsCircuitBreaker.activeCircuitBreaker(new AdsCircuitBreaker.CircuitBreakListener() {
            @Override
            public void onCircuitBreak() {
                /* Timeout, notify callback */
                BaseAdsFetcher.this.notifyError(AdsErrorCode.VAST_LOAD_TIMEOUT);
            }
        }, delayTime);
    }

    /**
     * False when no breaker exists, as after removeCircuitBreaker or release.
     */
    public boolean isCircuitBreakerCounting() {
        return mAdsCircuitBreaker != null && mAdsCircuitBreaker.isCircuitBreakerCounting();
    }

    public boolean isCircuitBroken() {
        return mAdsCircuitBreaker != null && mAdsCircuitBreaker.isCircuitBroken();
    }
}
