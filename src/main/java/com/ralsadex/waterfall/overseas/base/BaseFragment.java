/*
 * Base fragment for MVP screens. It inflates the layout given by getLayoutResId, passes the root
 * view to initView, and creates its presenter in onCreate. A main-looper Handler carries posted
 * work. Each onResume schedules loadTask to call onDelayedLoad 300 ms later, and onStop cancels
 * it, so a screen stopped within that window skips the delayed load.
 */
package com.ralsadex.waterfall.overseas.base;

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

import mvp.MvpPresenter;

public abstract class BaseFragment<T extends MvpPresenter> extends Fragment {
    public int loadingState;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public T presenter;
    public boolean isVisible = false;
    /**
     * A single fixed Runnable instance, so removeCallbacks in onStop can find and cancel the post
     * made in onResume.
     */
    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            onDelayedLoad();
        }
    };

    public abstract void initView(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        initView(v);
        return v;
    }

    public void postOnMain(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public abstract int getLayoutResId();

    public void onInit() {
    }

    public void onDelayedLoad() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before onCreateView runs, so initView can already use it.
        presenter = createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts again. A resume after only a pause, with no onStop in between, adds a
        // second post, so onDelayedLoad can run twice.
        postDelayed(loadTask, 300);
    }

    @Override
    public void onStop() {
        super.onStop();
        removeTask(loadTask);
    }

    public abstract T createPresenter();

    /**
     * Returns false by default, leaving the key event unconsumed.
     */
    public boolean handleKeyEvent(KeyEvent event, boolean isMenuShowing, boolean isLongClick) {
        return false;
    }

    /**
     * Passing null clears every pending runnable and message on this handler, including loadTask.
     */
    public void cancelAllTasks() {
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public void removeTask(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

}
