/*
 * Defines the abstract player that concrete engines extend. It keeps the current MediaInfo in one
 * private field, reached only through the final getter and setter below, and leaves everything
 * else to subclasses as abstract methods: source setup, lifecycle, seeking, position and size
 * queries, mute and volume, speed, buffering and listener registration. setSurfaceHolder and
 * setSurface are empty hooks that a subclass may override. Nothing here enforces an order of
 * calls; each subclass decides what init, prepare and start need before them.
 */
package app.base;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.ralsadex.ff.component.telrovex.data.MediaInfo;

import player.Player;
import userinfo.UserInfo2;

public abstract class BasePlayer implements Player {
    // 媒体信息
    private MediaInfo mediaInfo;
    // 用户信息
    private UserInfo2 userInfo;

    /**
     * Returns whatever setMediaInfo last stored, or null before the first call.
     */
    public final MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Final, so subclasses cannot intercept it; it only stores the value and does not call
     * setDataSource, which takes its MediaInfo separately.
     */
    public final void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public final UserInfo2 getUserInfo() {
        return null;
    }

    public final void setUserInfo(UserInfo2 userInfo) {
    }

    // 设置媒体数据源
    public abstract void setDataSource(MediaInfo mediaInfo);

    // 设置SurfaceHolder
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    // 设置Surface
    public void setSurface(Surface surface) {
    }

    // 初始化播放器
    public abstract void init();

    // 播放或恢复播放
    public abstract void start();

    // 准备播放
    public abstract void prepare();

    // 暂停播放
    public abstract void pause();

    // 停止播放
    public abstract void stop();

    // 重置播放器
    public abstract void reset();

    // 释放播放器资源
    public abstract void release();

    // 设置是否循环播放
    public abstract void setLooping(boolean loop);

    // 获取循环播放标记
    public abstract boolean getLooping();

    // 拖动到指定位置播放
    public abstract void seekTo(long msec);

    // 拖动到指定位置播放
    public abstract void seekTo(long msec, int mode);

    // 获取当前播放位置
    public abstract long getCurrentPosition();

    // 获取媒体文件总时长
    public abstract long getDuration();

    // 获取片源宽度
    public abstract int getVideoWidth();

    // 获取片源高度
    public abstract int getVideoHeight();

    // 获取播放状态
    public abstract boolean isPlaying();

    // 是否处于暂停状态
    public abstract boolean isPause();

    // 获取缓冲进度
    public abstract int getBufferPercent();

    // 设置是否静音
    public abstract void setMute(boolean mute);

    // 获取音频静音状况
    public abstract boolean isMute();

    // 设置音量
    public abstract void setVolume(float volumeLevel);

    // 设置左右声道音量
    public abstract void setVolume(float leftVolume, float rightVolume);

    // 设置播放速度
    public abstract int setPlaySpeed(float speed);

    // 获取当前播放速度
    public abstract float getCurrentPlaySpeed();

    // 获取播放速度集合
    public abstract float[] getPlaySpeedList();

    // 设置播放回调接口
    public abstract void setOnPlayerListener(PlayerListener listener);

    // 获取缓冲速度
    public abstract long getBufferSpeed();

    // 设置播放相关信息
    public abstract void setPlayerUserInfo(UserInfo2 userInfo2);
}
