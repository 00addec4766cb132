/*
 * Forwards an owner's lifecycle events to every item in a TopStatusBar's items list. ON_CREATE
 * calls each item's onCreate. ON_DESTROY calls each item's onDestroy and then empties the list.
 * All other events are ignored.
 */
package com.ralsadex.waterfall.overseas.statusbar.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import id.Logger;

import lifecycle.Lifecycle2;

/**
 * @Description: 生命周期监听
 */
public final class StatusBarLifecycleObserver implements LifecycleEventObserver {

    /**
     * Holds the bar itself and reads its items list directly, so changes to the list are seen
     * here.
     */
    private final TopStatusBar statusBar;

    public StatusBarLifecycleObserver(TopStatusBar statusBar) {
        this.statusBar = statusBar;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Logger.debug("TopStatusBar", "initLifeCycle onStateChanged event=" + event);

        switch (event) {
            case ON_CREATE:
                //回调所有item的create()方法
                for (Lifecycle2 lifecycleObserver : statusBar.items) {
                    lifecycleObserver.onCreate();
                }
                break;
            case ON_DESTROY:
                //回调所有item的destroy()方法
                for (Lifecycle2 lifecycleObserver : statusBar.items) {
                    lifecycleObserver.onDestroy();
                }
                // After clearing, a later ON_CREATE finds no items, because items are added only
                // in TopStatusBar's constructor.
                statusBar.items.clear();
                break;
            default:
                break;
        }
    }
}
