/*
 * Contract for the countdown views that AdRenderSetting drives, plus the listener through which
 * they report skip clicks and finished countdowns.
 */
package videoad;

/**
 * 计时View
 */
public interface CountingView {
    interface CountingViewListener {
        /**
         * 点击跳过按钮回调
         */
        void onSkipClicked(CountingView view);

        /**
         * 倒数结束回调
         */
        void onCountDownFinished(CountingView view);
    }

    void setCountingString(String countingString);

    void skip();

    void dismiss();
}
