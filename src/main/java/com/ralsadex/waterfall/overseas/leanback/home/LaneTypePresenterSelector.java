/*
 * Maps each BlockResource in a Leanback lane to the presenter that renders it. The constructor
 * builds one instance of every presenter and holds it in a final field, so all items of a kind
 * share that instance. getPresenter checks the category and media UI type first, then falls back
 * to the block's UI type. Anything it cannot match goes to the bottom-title presenter.
 * getPresenters hands out the array built alongside the presenters.
 */
package com.ralsadex.waterfall.overseas.leanback.home;

import android.text.TextUtils;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

public class LaneTypePresenterSelector extends PresenterSelector {

    public final LaneTypeBottomMultiTitlePresenter bottomMultiTitlePresenter;
    public final LaneTypeBottomTitlePresenter bottomTitlePresenter;
    public final LaneTypeCircleImagePresenter circleImagePresenter;
    public final LaneTypeNoTitlePresenter noTitlePresenter;
    public final LaneTypePageEntrancePresenter pageEntrancePresenter;
    public final LaneTypeHorizontalTopMediaPresenter horizontalTopMediaPresenter;
    public final LaneTypeVerticalTopMediaPresenter verticalTopMediaPresenter;
    public final LaneTypeLiveItemPresenter liveItemPresenter;

    public final LaneTypeAdUIItemPresenter adUIItemPresenter;

    public final CategoryColumnItemPresenter categoryColumnItemPresenter;
    public final LaneTypeSubjectItemPresenter subjectItemPresenter;

    public final LaneTypeNoTitleLiveAdPresenter noTitleLiveAdPresenter;
    public final LaneTypeVastTagAdPresenter noTitleVastVideoAdPresenter;

    /**
     * Holds only the multi-title presenter created locally in the constructor. The field is public
     * and not final, so callers can replace the array.
     */
    public Presenter[] presenters;

    public LaneTypePresenterSelector() {
        LaneTypeMultiTitlePresenter multiTitlePresenter = new LaneTypeMultiTitlePresenter();
        bottomMultiTitlePresenter = new LaneTypeBottomMultiTitlePresenter();
        bottomTitlePresenter = new LaneTypeBottomTitlePresenter();
        circleImagePresenter = new LaneTypeCircleImagePresenter();
        noTitlePresenter = new LaneTypeNoTitlePresenter();
        pageEntrancePresenter = new LaneTypePageEntrancePresenter();
        horizontalTopMediaPresenter = new LaneTypeHorizontalTopMediaPresenter();
        verticalTopMediaPresenter = new LaneTypeVerticalTopMediaPresenter();
        liveItemPresenter = new LaneTypeLiveItemPresenter();
        adUIItemPresenter = new LaneTypeAdUIItemPresenter();
        categoryColumnItemPresenter = new CategoryColumnItemPresenter();
        subjectItemPresenter = new LaneTypeSubjectItemPresenter();

        // ad
        noTitleLiveAdPresenter = new LaneTypeNoTitleLiveAdPresenter();
        noTitleVastVideoAdPresenter = new LaneTypeVastTagAdPresenter();

        presenters = new Presenter[]{
                multiTitlePresenter,
        };
    }

    /**
     * The decision order matters. A Live block is routed by category only when its media UI type
     * is 0, so a Live block with media UI type 205 still goes to the horizontal top-media
     * presenter. Media UI types 205 and 206 take precedence over any UI type.
     */
    @Override
    public final Presenter getPresenter(Object typeObject) {
        if (typeObject instanceof BlockResource) {
            BlockResource block = (BlockResource)typeObject;
            // TextUtils.equals treats a null category as no match, so blocks without a category
            // skip this branch. Example: category "Live", media UI type 0 and UI type 209 give
            // liveItemPresenter, not the ad presenter.
            if (TextUtils.equals(block.getCategory(), "Live") && block.getMediaUiType()==0) {
               return liveItemPresenter;
            }else {
                if (block.getMediaUiType() == 205) {
                    return horizontalTopMediaPresenter;
                } else if(block.getMediaUiType() == 206){
                    return verticalTopMediaPresenter;
                }else {
                    // Reached only when the media UI type is neither 205 nor 206 and the block is
                    // not a Live block with media UI type 0. UI types 1 and 2 share one presenter.
                    int uiType = block.getUiType();
                    if (uiType == 1 || uiType == 2) {
                        return bottomMultiTitlePresenter;
                    } else if (uiType == 3) {
                        return bottomTitlePresenter;
                    } else if (uiType == 4) {
                        return circleImagePresenter;
                    } else if (uiType == 5) {
                        return noTitlePresenter;
                    } else if (uiType == 1000) {
                        return pageEntrancePresenter;
                    } else {
                        // UI types 201, 202 and 207 land on the same presenter as UI type 3. UI
                        // types 210, 212 and 213 all use the category column presenter.
                        switch (uiType){
                            case 207:
                                return bottomTitlePresenter;
                            case 203:
                                return noTitleLiveAdPresenter;
                            case 204:
                                return noTitleVastVideoAdPresenter;
                            case 201:
                            case 202:
                                return bottomTitlePresenter;

                            // AD
                            case 209:
                                return adUIItemPresenter;

                            case 210:
                            case 212:
                            case 213:
                                return categoryColumnItemPresenter;

                            case 211:
                                return subjectItemPresenter;
                        }
                    }
                }
            }
        }

        // Fallback for objects that are not a BlockResource, including null, and for UI types that
        // no case matches. For example, UI type 208 falls out of the switch and ends here.
        return bottomTitlePresenter;
    }

    @Override
    public final Presenter[] getPresenters() {
        // Returns the same array instance on every call, not a copy.
        return presenters;
    }

}
