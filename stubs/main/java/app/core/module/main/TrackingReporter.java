/*
 * Stand-in for the tracking service that receives the search page's media-click records (the
 * clicked video, its series, the shunt source and position, the row and column of the card, the
 * module and the episode). That service is not part of this project; the stand-in only writes the
 * record to the log.
 */
package app.core.module.main;

import id.Logger;

public final class TrackingReporter {

    private TrackingReporter() {
    }

    public static void track(String videoId, boolean isCache, String teleplayId, String teleplayName,
                             int originalCont, String shuntSource, int originalPos, String shuntInfo,
                             int row, int column, String module, String title, String episodeNum) {
        Logger.log("TrackingReporter", "track " + videoId + " " + teleplayId + " " + teleplayName + " "
                + originalCont + " " + shuntSource + " " + originalPos + " " + shuntInfo + " " + row + " "
                + column + " " + module + " " + title + " " + episodeNum + " " + isCache);
    }
}
