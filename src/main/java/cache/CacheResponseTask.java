package cache;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideoResponse;
import com.ralsadex.waterfall.overseas.shortvideo.ShortVideoPresenter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the page of short videos on screen to the svCache file (kind 1), so the screen can show
 * it again at the next start; ShortVideoPresenter.clearCache deletes it.
 */
public final class CacheResponseTask implements Runnable {
    public final ShortVideoPresenter presenter;
    public final ShortVideoResponse response;
    public final int kind;

    public CacheResponseTask(ShortVideoPresenter presenter, ShortVideoResponse response, int kind) {
        this.presenter = presenter;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        File file = new File(LauncherApp.getInstance().application.getCacheDir(), "svCache");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(new Gson().toJson(response));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
