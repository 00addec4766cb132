/*
 * Picks the row presenter for each home item: DataRow goes to the custom list presenter,
 * ColumnData2 is routed by its category flag and lane type, and anything else falls back to the
 * block presenter. The list, block, home-list and category presenters are single instances shared
 * by all rows.
 */
package com.ralsadex.waterfall.overseas.leanback;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.ralsadex.waterfall.overseas.bean.v3.RowItems;
import com.ralsadex.waterfall.overseas.leanback.home.LaneTypeFirstScreenPresenter;

import row.ColumnData2;
import row.DataRow;

import id.Logger2;

public class HomePresenterSelector extends PresenterSelector {
	public CustomListRowPresenter listRowPresenter = new CustomListRowPresenter();
	public BlockLayoutPresenter blockPresenter = new BlockLayoutPresenter();
	public HomeListRowPresenter homeListRowPresenter = new HomeListRowPresenter();
	public final HomeCategoryPresenter categoryPresenter = new HomeCategoryPresenter();
	private final LaneTypeFirstScreenPresenter firstScreenPresenter = new LaneTypeFirstScreenPresenter();
	public Presenter[] presenters = new Presenter[]{listRowPresenter, blockPresenter, homeListRowPresenter};

	@Override
	public final Presenter getPresenter(Object item) {
		if(item instanceof DataRow){
			Logger2.log("HomeSelector", "Custom List Row");
			return listRowPresenter;
		} else if(item instanceof ColumnData2) {
			ColumnData2 columnData2 = (ColumnData2) item;
			RowItems rowItems = columnData2.rowItems;
			boolean isCategoryRow = rowItems != null && rowItems.isCategoryColumn();
			if (isCategoryRow) {
				return categoryPresenter;
			}

			int laneType = columnData2.laneType;
			// Any non-zero lane type up to 500 is a home list row; e.g. 207 goes here, while 0,
			// 504 and 600 continue below.
			boolean isHomeListRow = laneType != 0 && laneType <= 500;
			if(isHomeListRow) {
				Logger2.log("HomeSelector", "Lane Type");
				return homeListRowPresenter;
			} else {
				boolean firstScreen = laneType == 504;
				if (firstScreen) {
					// Lane type 504 uses a single shared LaneTypeFirstScreenPresenter.
					return firstScreenPresenter;
				} else {
					Logger2.log("HomeSelector", "Block");
					return blockPresenter;
				}
			}
		} else {
			Logger2.log("HomeSelector", "Your data is not corresponding to any view mode : " + item);
			return blockPresenter;
		}
	}

	@Override
	public final Presenter[] getPresenters() {
		return presenters;
	}
}
