/*
 * Receives tab events as an ActionFlags.Listener and forwards them to a TabLoadListener, which it
 * reaches through a weak reference. onTabUpdated becomes onTabDataRefresh, and onTabLoaded becomes
 * onTabDataLoaded with the load origin passed along.
 */
package com.ralsadex.waterfall.overseas.main.presenter;

import com.ralsadex.waterfall.overseas.bean.v3.TabData;

import mvp.BasePresenter;

import id.Logger;

import java.lang.ref.WeakReference;

import config2.ActionFlags;

public final class MainPresenter extends BasePresenter implements ActionFlags.Listener{

    private static final String TAG = "MainPresenter";

    /**
     * The caller assigns this field. The weak reference does not keep the listener alive, so once
     * the listener is collected or the field is null, tab events are dropped without notice.
     */
    public WeakReference<TabLoadListener> listenerRef;

    public MainPresenter(){
        LoadState state = LoadState.STAND_BY;
    }

    public interface TabLoadListener {
        void onTabDataRefresh(int subpageIndex, TabData data);

        void onTabDataLoaded(int subpageIndex, TabData data,int from);
    }

    public enum LoadState {
        PREPARE_LAUNCHER_ID,
        LOAD_SWITCH_CONFIG,
        OTHER,
        STAND_BY
    }


    @Override
    public void onTabUpdated(int i, TabData data) {
        if (listenerRef != null) {
            if (listenerRef.get() != null) {
                listenerRef.get().onTabDataRefresh(i, data);
            }
        }
    }

    @Override
    public void onTabLoaded(int i, TabData data,int from) {
        // Logs each load with its subpage index and data, even when no listener receives it.
        Logger.log(TAG,"onTabLoaded:"+i+" "+data);
        if (listenerRef != null) {
            if (listenerRef.get() != null) {
                listenerRef.get().onTabDataLoaded(i, data,from);
            }
        }
    }
}
