package com.ralsadex.telrovex.tuniplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;


import com.ralsadex.ff.component.telrovex.TelroVexSDK;
import com.ralsadex.ff.component.telrovex.data.MediaInfo;
import com.ralsadex.ff.component.telrovex.data.ResultCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.BasePlayer;
import app.base.BasePlayer2;
import app.base.PlayerListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TUniBasePlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    private final PlayerListener listener = new PlayerListener() {
        @Override
        public void onPrepared(BasePlayer player) {
            events.add("prepared");
        }

        @Override
        public void onPlayerReady() {
            events.add("ready");
        }

        @Override
        public boolean onError(ResultCode errCode) {
            events.add("error " + errCode.name());
            return true;
        }

        @Override
        public void onResult(ResultCode result, int position, int key) {
            events.add(result.name());
        }
    };

    private final List<View> shown = new ArrayList<>();

    private BasePlayer2 play(String url) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BasePlayer2 player = TelroVexSDK.getPlayerFactory(TTelroVexFactory.class).create(context, false);
        player.setOnPlayerListener(listener);
        player.setOnDisplayViewCallback(shown::add);
        player.init();
        player.setDataSource(new MediaInfo(url));
        player.prepare();
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return player;
    }

    @Test
    public void playsAFileThroughExoPlayer() throws Exception {
        BasePlayer2 player = play(uriOf(wavFile()));
        assertEquals("[prepared, ready]", events.toString());
        assertTrue(((ViewGroup) shown.get(0)).getChildAt(0) instanceof SurfaceView);
        assertEquals(1000, player.getDuration(), 50);
        player.start();
        assertTrue(events.contains(ResultCode.INFO_PLAY_SUCCESS.name()));
        player.release();
    }

    @Test
    public void missingFileReportsAPlayerError() throws Exception {
        BasePlayer2 player = play(uriOf(new File(folder.getRoot(), "missing.wav")));
        assertEquals("[error ERROR_PLAYER]", events.toString());
        player.release();
    }

    private static String uriOf(File file) {
        return android.net.Uri.fromFile(file).toString();
    }

    /** One second of 8 kHz mono 16-bit silence. */
    private File wavFile() throws Exception {
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        File file = folder.newFile("silence.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }
}
