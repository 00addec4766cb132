/*
 * Listener receiving the current play position, typed by the parameter Int.
 */
package player.ui;

public interface PlayPositionListener<Int> {

    /**
     * 用于同步展示当前视频播放进度
     */
    void currentPlayPosition(Int time);
}
