package app.player.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.ralsadex.ff.component.telrovex.data.MediaInfo;
import com.ralsadex.ff.component.telrovex.data.ResultCode;

import app.player.Player;

/**
 * The holder the short-video feed plays through: before prepare a seek only sets where the source
 * starts, and the engine's pause and error results reach the holder's listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerHolderTest {

    @Test
    public void engineCallbacksReachTheHolderListeners() {
        VideoPlayerHolder holder = new VideoPlayerHolder();
        holder.createPlayer(RuntimeEnvironment.getApplication());
        final ResultCode[] error = {null};
        final boolean[] paused = {false};
        holder.addListener(new Player.PlayerListener() {
            @Override
            public void onError(Player player, ResultCode errorCode, int what, int extra, Throwable e) {
                error[0] = errorCode;
            }

            @Override
            public void onPaused() {
                paused[0] = true;
            }
        });

        // Before prepare a seek only sets where the source starts.
        MediaInfo source = new MediaInfo("file:///preview.mp4");
        holder.setDataSource(source);
        holder.seekTo(5000L);
        assertEquals(5000L, source.startTime);

        holder.playerListener.onResult(ResultCode.INFO_PAUSE_SUCCESS, 1, 0);
        assertTrue(paused[0]);
        holder.playerListener.onError(ResultCode.ERROR_PLAYER);
        assertSame(ResultCode.ERROR_PLAYER, error[0]);
        assertTrue(holder.hasError);
        holder.release();
    }
}
