package reporting;

import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.ShortVideoPresenter;

import ic.EpgReporter;

/** Reports a live channel started from a guide, with the page it was started from. */
public final class PlayReporter {
    private PlayReporter() {
    }

    public static void report(WaterfallMedia media, String sourceType) {
        EpgReporter.reportPlayRecord(new ShortVideoPresenter().createPlayRecord(media, sourceType));
    }
}
