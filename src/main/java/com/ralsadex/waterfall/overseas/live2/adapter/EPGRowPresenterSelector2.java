package com.ralsadex.waterfall.overseas.live2.adapter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.VerticalGridView;

import app.message.DialogCountdownTask;

import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.live2.vm.EPGLiveFragmentViewModel;

import jc.ChannelItem;

/**
 * Chooses the presenter of a row of the channel list: channel rows (row type 1) get the programme
 * row presenter, which tells its programme selections to rowSelectedListener and its clicks to
 * rowCallback; header, divider and slot rows get the divider presenter.
 */
public final class EPGRowPresenterSelector2 extends PresenterSelector {
    public final EPGListRowPresenter2 rowPresenter;
    public final EPGRowDividerPresenter2 dividerPresenter = new EPGRowDividerPresenter2();
    public EPGListRowPresenter2.OnRowSelectedListener rowSelectedListener;
    public EPGItemView2.OnItemClickListener rowCallback;

    public EPGRowPresenterSelector2(VerticalGridView gridView, EPGLiveFragmentViewModel viewModel) {
        rowPresenter = new EPGListRowPresenter2(gridView, viewModel);
        rowPresenter.setOnItemSelectedListener(new DialogCountdownTask(this));
    }

    public void setRowItemSelectedListener(EPGListRowPresenter2.OnRowSelectedListener listener) {
        rowSelectedListener = listener;
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ChannelItem && ((ChannelItem) item).rowType == 1) {
            rowPresenter.itemClickListener = rowCallback;
            return rowPresenter;
        }
        return dividerPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{rowPresenter, dividerPresenter};
    }
}
