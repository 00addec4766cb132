/*
 * Routes every item to LaneTypePresenterSelector: BlockResource items are passed after a cast, and
 * anything else is logged as unmatched and still passed unchanged to the same selector.
 */
package com.ralsadex.waterfall.overseas.leanback;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.leanback.home.LaneTypePresenterSelector;

import id.Logger2;

public class SubjectPresenterSelector extends PresenterSelector {
	public LaneTypePresenterSelector laneTypeSelector = new LaneTypePresenterSelector();

	@Override
	public final Presenter getPresenter(Object item) {
		if(item instanceof BlockResource){
			BlockResource data = (BlockResource) item;
			return laneTypeSelector.getPresenter(data);
		} else {
			Logger2.log("SubjectPresenterSelector", "Your data is not corresponding to any view mode : " + item);
			return laneTypeSelector.getPresenter(item);
		}
	}
}
