/*
 * One option button of the detail page: its type (0 play, 1 episodes, 2 favourite, 3 cast,
 * 4 trailer, 5 rent), the detail it acts on and, for the episode option, the chosen episode.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

public class MediaDetailOption {
    private int optionType;
    private MediaDetail mediaDetail;
    private SingleEpisode userSelectEpisode;

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public MediaDetail getMediaDetail() {
        return mediaDetail;
    }

    public void setMediaDetail(MediaDetail mediaDetail) {
        this.mediaDetail = mediaDetail;
    }

    public SingleEpisode getUserSelectEpisode() {
        return userSelectEpisode;
    }

    public void setUserSelectEpisode(SingleEpisode userSelectEpisode) {
        this.userSelectEpisode = userSelectEpisode;
    }
}
