/*
 * Runs posted tasks on a dedicated named HandlerThread. The constructor starts the thread and
 * binds a Handler at once if a looper is already available. Otherwise tasks are buffered in a
 * HandlerActionQueue until the thread's onLooperPrepared hook calls attachHandler, which creates
 * the Handler and replays the buffer. post and removeCallbacks go to whichever of handler or
 * actionQueue is currently set. quitSafely and forceQuit end the thread and leave handler null, so
 * later posts are dropped.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>
 * Using {@link HandlerThread} to execute runnable tasks.
 */
public class HandlerThreadImp {

    /**
     * Non-null only while tasks must wait for the looper; attachHandler sets it back to null after
     * draining it.
     */
    public HandlerActionQueue actionQueue = null;

    public HandlerThreadInner thread;

    /**
     * Stays null until a looper exists, and is reset to null by quitSafely and forceQuit.
     */
    public Handler handler;

    public HandlerThreadImp(String name) {
        thread = new HandlerThreadInner(name);
        thread.start();
        // HandlerThread.getLooper waits while the started thread is alive and has no looper yet,
        // so the buffering branch runs only when it returns null.
        if (thread.getLooper() != null) {
            handler = new Handler(thread.getLooper());
        } else {
            actionQueue = new HandlerActionQueue();
            // when Looper is prepared we have to attach a Handler to the HandlerThread
            thread.setLooperCallback(new YLooperCallback(this));
        }
    }

    public static class HandlerThreadInner extends HandlerThread{

        public LooperCallback looperCallback;

        public HandlerThreadInner(String name) {
            super(name, 0);
        }

        /**
         * Runs on the new thread before its loop starts; being final, subclasses cannot override
         * it and skip the callback.
         */
        @Override
        public final void onLooperPrepared() {
            super.onLooperPrepared();
            if (looperCallback != null) {
                looperCallback.onLooperPrepared();
            }
        }

        public void setLooperCallback(LooperCallback callback) {
            this.looperCallback = callback;
        }
    }

    public interface LooperCallback {
        void onLooperPrepared();
    }

    public static class HandlerActionQueue {

        public ArrayList<HandlerAction> actions = null;
        public Object lock = new Object();

        /**
         * Posts every buffered action in insertion order, each with its own delay, then drops the
         * list so nothing stays buffered.
         */
        public void executeActions(Handler handler) {
            synchronized (lock) {
                int size = this.actions.size();
                for (int i = 0; i < size; ++i) {
                    HandlerAction action = this.actions.get(i);
                    handler.postDelayed(action.runnable, action.delay);
                }
                this.actions = null;
            }
        }

        public void post(Runnable runnable) {
            postDelayed(runnable, 0L);
        }

        public void postDelayed(Runnable action, long delayMillis) {
            HandlerAction ha = new HandlerAction(action, delayMillis);
            synchronized (lock) {
                if (this.actions == null) {
                    this.actions = new ArrayList<>();
                }
                this.actions.add(ha);
            }
        }

        /**
         * Removes every buffered entry whose runnable equals the argument; a null argument removes
         * nothing here.
         */
        public void removeCallbacks(Runnable action) {
            synchronized (lock) {
                if (this.actions == null) {
                    return;
                }
                if (action != null) {
                    Iterator<HandlerAction> iterator = this.actions.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().matches(action)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        public void clear() {
            synchronized (lock) {
                if (actions != null) {
                    actions.clear();
                }
            }
        }

        public int size() {
            return this.actions != null ? this.actions.size() : 0;
        }

        /**
         * Returns -1 when nothing has been buffered; an index past the end throws.
         */
        public long getDelay(int index) {
            if (this.actions == null) {
                return -1;
            }

            if (index >= this.actions.size()) {
                throw new IndexOutOfBoundsException();
            } else {
                return this.actions.get(index).delay;
            }
        }

        public Runnable getRunnable(int index) {
            if (this.actions == null) {
                return null;
            }

            if (index >= this.actions.size()) {
                throw new IndexOutOfBoundsException();
            } else {
                return this.actions.get(index).runnable;
            }
        }

        public static class HandlerAction {
            public final Runnable runnable;
            public final long delay;

            public HandlerAction(Runnable runnable, long delay) {
                this.runnable = runnable;
                this.delay = delay;
            }

            /**
             * Compares with equals, and treats two nulls as a match.
             */
            public boolean matches(Runnable otherRunnable) {
                if ((otherRunnable == null && runnable == null) ||
                        (runnable != null && runnable.equals(otherRunnable))) {
                    return true;
                }

                return false;
            }
        }
    }

    private static class YLooperCallback implements LooperCallback {

        private final HandlerThreadImp handlerThreadImp;

        public YLooperCallback(HandlerThreadImp handlerThreadImp) {
            this.handlerThreadImp = handlerThreadImp;
        }

        @Override
        public void onLooperPrepared() {
            HandlerThreadImp.attachHandler(handlerThreadImp);
        }
    }

    /**
     * The handler == null check makes a second call do nothing. Clearing actionQueue after
     * draining makes later posts go straight to the handler.
     */
    public static void attachHandler(HandlerThreadImp handlerThread) {
        if (handlerThread.thread != null && handlerThread.handler == null) {
            handlerThread.handler = new Handler(handlerThread.thread.getLooper());

            if (null != handlerThread.actionQueue) {
                handlerThread.actionQueue.executeActions(handlerThread.handler);
                handlerThread.actionQueue = null;

                // queue has been drained, we no longer need it.
            }
        }
    }

    public boolean post(Runnable runnable) {
        return post(runnable, 0);
    }

    /**
     * Returns true only when a live handler accepted the task. A task buffered before the looper
     * is ready still returns false, and with neither handler nor queue set the task is dropped.
     * Example: post(r, 500) before attachHandler stores r with delay 500, and r is posted with
     * that same 500 ms delay once the handler exists.
     */
    public boolean post(Runnable runnable, int delayMills) {
        boolean posted = false;

        if (handler == null) {
            if (actionQueue != null) {
                actionQueue.postDelayed(runnable, delayMills);
                posted = false;
            }
        } else {
            posted = handler.postDelayed(runnable, delayMills);
        }
        return posted;
    }

    private static class QuitRunnable implements Runnable {
        private final HandlerThreadImp handlerThread;
        private QuitRunnable(HandlerThreadImp handlerThread) {
            this.handlerThread = handlerThread;
        }

        @Override
        public void run() {
            HandlerThreadInner inner = this.handlerThread.thread;
            if (inner != null) {
                inner.quitSafely();
            }
        }
    }

    /**
     * the messages already in the queue will be processed
     */
    public void quitSafely() {
        try {
            if (null != handler) {
                // Quitting through a posted message lets tasks posted before this call run first;
                // clearing handler makes later posts return false.
                handler.post(new QuitRunnable(this));
                handler = null;
            } else {
                thread.quitSafely();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Discards the actions still waiting for the looper and quits the thread.
     */
    public void forceQuit() {
        // Buffered tasks are discarded here rather than replayed as attachHandler would.
        if (actionQueue != null) {
            actionQueue.clear();
            actionQueue = null;
        }

        if (this.thread == null) {
            return;
        }

        try {
            this.thread.quitSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nulling both fields makes later post calls drop their tasks and return false, and makes
        // a repeated forceQuit return early.
        this.thread = null;
        this.handler = null;
    }

    /**
     * Removes from the Handler once one is attached, otherwise from the buffer if one exists.
     */
    public void removeCallbacks(Runnable runnable) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        } else {
            if (actionQueue != null) {
                actionQueue.removeCallbacks(runnable);
            }
        }
    }
}
