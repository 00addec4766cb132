/*
 * Acts as a timeout watchdog. activeCircuitBreaker posts a delayed runnable on the given
 * HandlerThreadImp, and if removeCircuitBreaker is not called before the delay ends, the runnable
 * calls the listener. state goes from 1 (ready) to 2 (counting) on activation and to 3 when the
 * runnable runs. removeCircuitBreaker cancels the post and sets state back to 1.
 * isCircuitBreakerCounting and isCircuitBroken read that shared state.
 */
package com.ralsadex.ff.component.media.ima.circuitbreaker;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.overseabase.base.util.HandlerThreadImp;
import com.ralsadex.ff.component.overseabase.base.util.Logger;

/**
 * 广告视频请求, 超时熔断处理.
 */
public class AdsCircuitBreaker {
    public String tag = "AdsCircuitBreaker";
    /**
     * Holds one of STATE_READY, STATE_COUNTING or STATE_CIRCUIT_BOKEN. The field is public, so
     * outside code can set it without going through these methods.
     */
    public int state = 1; // 准备态, 计时态, 熔断态

    public final String moduleName;

    public CircuitBreakListener circuitBreakListener;

    public HandlerThreadImp handlerThread;

    public Runnable circuitBreakRunnable;

    public interface CircuitBreakListener {
        /**
         * 熔断回调接口
         */
        void onCircuitBreak();
    }

    private class CircuitBreakRunnable implements Runnable {
        @Override
        public void run() {
            // state is set to 3 before the callback and stays at 3 until the breaker is removed
            // or activated again, so isCircuitBroken stays true after onCircuitBreak returns.
            state = 3;
            if (circuitBreakListener != null) {
                CircuitBreakListener listener = circuitBreakListener;
                circuitBreakListener = null;
                listener.onCircuitBreak();
            } else {
                Logger.i(tag, "post circuitBreakListener is null.");
            }
        }
    }

    public AdsCircuitBreaker(@NonNull String moduleName, HandlerThreadImp handlerThread) {
        // For moduleName "splash" the tag becomes "AdsCircuitBreaker_splash", which keeps each
        // module's log lines apart.
        tag = tag + "_" + moduleName;
        this.moduleName = moduleName;
        this.handlerThread = handlerThread;
    }

    /**
     * 激活熔断器
     *
     * @param onCircuitBreakListener 触发熔断器接口
     */
    public void activeCircuitBreaker(CircuitBreakListener onCircuitBreakListener, int delay) {
        // With a null handlerThread or listener, nothing is posted and state, listener and any
        // earlier pending post are left unchanged.
        if (handlerThread != null && onCircuitBreakListener != null) {
            Logger.i(tag, "throw delay circuitBreaker:" + delay);

            // One runnable instance is reused. Removing its earlier post first means a second
            // activation restarts the delay instead of firing twice.
            if (circuitBreakRunnable != null) {
                removeCircuitBreaker(); // remove old action
            } else {
                circuitBreakRunnable = new CircuitBreakRunnable();
            }

            // Must come after removeCircuitBreaker, because that call nulls the listener and
            // resets state to ready.
            this.circuitBreakListener = onCircuitBreakListener;
            state = AdsCircuitBreaker.STATE_COUNTING;
            handlerThread.post(circuitBreakRunnable, delay);
        } else {
            Logger.i(tag, "throw circuitBreaker failed");
        }
    }

    /**
     * 移除延时action
     */
    public void removeCircuitBreaker() {
        // Clears the listener and state even when nothing was posted, so it can be called
        // repeatedly.
        circuitBreakListener = null;
        state = AdsCircuitBreaker.STATE_READY;
        if (handlerThread != null && circuitBreakRunnable != null) {
            Logger.i(tag, "removeCircuitBreaker");
            handlerThread.removeCallbacks(circuitBreakRunnable);
        }
    }

    @Override
    public String toString() {
        return "AdsCircuitBreaker{" + "TAG='" + tag + '\'' + ", mCircuitBreakerListener=" + circuitBreakListener + '}';
    }

    private final static int STATE_READY = 1; // 准备中

    private final static int STATE_COUNTING = 2; // 计时中

    private final static int STATE_CIRCUIT_BOKEN = 3; // 熔断中

    public String getModuleName() {
        return moduleName;
    }

    /**
     * 是否在广告加载中
     *
     * @return 计时状态返回true, 其他情况返回false
     */
    public boolean isCircuitBreakerCounting() {
        return (state == AdsCircuitBreaker.STATE_COUNTING);
    }

    /**
     * @return 已经熔断状态返回true, 其余状态返回false
     */
    public boolean isCircuitBroken() {
        return (state == AdsCircuitBreaker.STATE_CIRCUIT_BOKEN);
    }
}
