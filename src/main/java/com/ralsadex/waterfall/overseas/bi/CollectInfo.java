package com.ralsadex.waterfall.overseas.bi;

/** What the recommend exposure report sends for one item: video id and name, source code and name. */
public interface CollectInfo {
    String getVideoId();

    String getVideoName();

    String getSourceCode();

    String getSourceName();
}
