package app.base;

/**
 * 播放回调
 */
public interface PlayerCallback {

    /**
     * 播放失败
     */
    void onFail();

    /**
     * 播放结束
     */
    void onComplete();
}
