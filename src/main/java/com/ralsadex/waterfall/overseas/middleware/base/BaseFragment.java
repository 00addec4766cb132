/*
 * Base fragment that pairs a screen with a presenter. It creates the presenter in onCreate,
 * inflates the layout from getLayoutId, then hands the view to initViews. Each resume posts
 * refreshTask on a main-thread handler after getResumeDelay and reports the fragment as visible.
 * Each pause reports it as hidden, and each stop removes the pending refreshTask. Key handling
 * runs through a chain of four overridable methods.
 */
package com.ralsadex.waterfall.overseas.middleware.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ad.controller.CallbackDispatchRunnable;

import mvp.BasePresenter;

import device.FragmentEntry;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements FragmentEntry {

    public static final int DEFAULT_TYPE = 0;

    public int retryCount;
    public T presenter;
    /**
     * All posts from this class run on the main thread, so posted work can touch views.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public CallbackDispatchRunnable refreshTask = new CallbackDispatchRunnable(this, 1);
    public int pageIndex;

    public final void clearHandler() {
        if (mainHandler != null) {
            // Removes every pending callback and message, including refreshTask and anything
            // queued through post or postDelayed2. stopPolling removes only refreshTask.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before onCreateView and onViewCreated, so initViews can already
        // use it.
        presenter = createPresenter();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view
        // itself. getLayoutId returns 0 unless overridden, and inflating id 0 throws, so
        // subclasses must supply a layout.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delay in milliseconds, 300 by default. onPause does not remove this task, so a task
        // queued on resume can still run after a pause and before onStop.
        postDelayed2(refreshTask, getResumeDelay());
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibleChanged(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPolling();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public abstract T createPresenter();

    /**
     * Called from onViewCreated with the inflated view. Fragments written against the other
     * version of this base override initView instead.
     */
    public void initViews(View view) {
        initView(view);
    }

    public void initView(View view) {
    }

    public void initData() {
    }


    public int getResumeDelay() {
        return 300;
    }

    public final void stopPolling() {
        removeCallback(refreshTask);
    }

    public final void post(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public final void postDelayed2(Runnable runnable, long delay) {
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public final void removeCallback(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * The fragments name this hook in four ways (dispatchKeyEvent2, dispatchKeyEvent,
     * handleKeyEvent, handleDispatchKeyEvent); each hands on to the next, and the last reports the
     * key as not handled.
     */
    public boolean dispatchKeyEvent2(KeyEvent event, boolean consumed) {
        return dispatchKeyEvent(event, consumed);
    }

    public boolean dispatchKeyEvent(KeyEvent event, boolean consumed) {
        return handleKeyEvent(event, consumed);
    }

    public boolean handleKeyEvent(KeyEvent event, boolean consumed) {
        return handleDispatchKeyEvent(event, consumed);
    }

    /**
     * Ends the chain. A subclass that overrides an earlier link without calling super cuts off
     * every later link.
     */
    public boolean handleDispatchKeyEvent(KeyEvent event, boolean consumed) {
        return false;
    }

    /**
     * Delegates to getLayoutResId, so a subclass may override either method.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /**
     * Told when the fragment is shown (resumed, which a pager does only for its current page) or
     * hidden.
     */
    public void onVisibleChanged(boolean visible) {
    }
}
