package app.player.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.ralsadex.ff.component.telrovex.data.MediaInfo;
import com.ralsadex.ff.component.telrovex.data.ResultCode;

import app.player.Player;
import app.shared.launcher.core.player.vod.VodPlayer;

/**
 * Job: the home screen takes its shared players from PlayerProvider: the wallpaper preview's VOD
 * player plays through an ExoPlayer, the other one through the engine the player factory makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerProviderTest {

    @Test
    public void sharedPlayersAreMadeOncePerSituationAndReleased() {
        PlayerProvider provider = PlayerProvider.getInstance();
        VodPlayer vod = (VodPlayer) provider.getPlayer(PlayerProvider.Situation.VOD);
        assertSame(vod, provider.getPlayer(PlayerProvider.Situation.VOD));
        assertSame(vod, provider.player);

        vod.initPlayer(null, 0);
        assertNotNull(vod.exoPlayer);
        final boolean[] released = {false};
        vod.addListener(new Player.PlayerListener() {
            @Override
            public void onReleased() {
                released[0] = true;
            }
        });
        vod.release();
        assertTrue(released[0]);
        assertNull(vod.exoPlayer);

        VideoPlayerHolder other = (VideoPlayerHolder) provider.getPlayer(PlayerProvider.Situation.OTHER);
        assertEquals(2, other.repeatMode);
        other.createPlayer(RuntimeEnvironment.getApplication());
        assertNotNull(other.mPlayer);
        other.release();
        assertNull(other.mPlayer);
        assertEquals(0, other.repeatMode);
    }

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

        holder.playerListener.onError(ResultCode.INFO_PAUSE_SUCCESS);
        assertTrue(paused[0]);
        holder.playerListener.onResult(ResultCode.ERROR_PLAYER, 1, 0);
        assertSame(ResultCode.ERROR_PLAYER, error[0]);
        assertTrue(holder.hasError);
        holder.release();
    }
}
