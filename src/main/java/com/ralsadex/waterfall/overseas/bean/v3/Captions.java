/*
 * The caption tracks of a title, handed to the player as the "caption_list" extra.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import com.ralsadex.waterfall.overseas.bean.Caption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Captions implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Caption> captionList;

    public List<Caption> getCaptionList() {
        return captionList;
    }

    public void setCaptionList(List<Caption> captionList) {
        this.captionList = captionList;
    }

    /** Copies the list so that the player may add to it, and clears every selection. */
    public void initData() {
        if (captionList == null) {
            return;
        }
        captionList = new ArrayList<>(captionList);
        for (Caption caption : captionList) {
            caption.setSelected(false);
        }
    }
}
