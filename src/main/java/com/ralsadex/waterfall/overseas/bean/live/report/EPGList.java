package com.ralsadex.waterfall.overseas.bean.live.report;

/** The report data of the live guide's channels and programmes. */
public class EPGList {

    /** What an exposure, focus or click report of a guide item carries. */
    public static class EPGReportInfo {
        private String category;
        private String channelName;
        private String tvShowName;
        private String sourceId;
        private String sourceName;
        private String videoId;
        private String tvshowId;
        private String reportStr;
        private String liveType;
        private String typeName;
        private String sourceOfPlay;
        private String columnName;
        private String columnIndex;
        private String channelIndex;
        private boolean addFavorite;
        private String addBook;
        private boolean collect;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getTvShowName() {
            return tvShowName;
        }

        public void setTvShowName(String tvShowName) {
            this.tvShowName = tvShowName;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setTvshowId(String tvshowId) {
            this.tvshowId = tvshowId;
        }

        public void setReportStr(String reportStr) {
            this.reportStr = reportStr;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setSourceOfPlay(String sourceOfPlay) {
            this.sourceOfPlay = sourceOfPlay;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setColumnIndex(String columnIndex) {
            this.columnIndex = columnIndex;
        }

        public void setChannelIndex(String channelIndex) {
            this.channelIndex = channelIndex;
        }

        public void setAddFavorite(boolean addFavorite) {
            this.addFavorite = addFavorite;
        }

        public void setAddBook(String addBook) {
            this.addBook = addBook;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
