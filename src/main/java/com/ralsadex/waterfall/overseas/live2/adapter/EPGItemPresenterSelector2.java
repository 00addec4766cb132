/*
 * Picks the presenter for each EPG cell. A ProgramInfo with status exactly 64 gets the cached
 * EPGItemInvalidCollectPresenter2, and any other ProgramInfo gets the cached EPGItemPresenter2;
 * each is created the first time it is needed.
 */
package com.ralsadex.waterfall.overseas.live2.adapter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import jc.ProgramInfo;

public final class EPGItemPresenterSelector2 extends PresenterSelector {
    public EPGItemInvalidCollectPresenter2 invalidCollectPresenter;
    public EPGItemPresenter2 itemPresenter;

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ProgramInfo) {
            ProgramInfo programInfo = (ProgramInfo) item;
            if (programInfo.status == 64) {
                if (this.invalidCollectPresenter == null) {
                    this.invalidCollectPresenter = new EPGItemInvalidCollectPresenter2();
                }
                return this.invalidCollectPresenter;
            }
            if (this.itemPresenter == null) {
                this.itemPresenter = new EPGItemPresenter2();
            }
            return this.itemPresenter;
        }
        // Items that are not ProgramInfo get a fresh EPGItemPresenter2 on every call, separate
        // from the cached one.
        return new EPGItemPresenter2();
    }
}
