/*
 * Passes leanback child-selection events from one row's grid on to the presenter's row-selected
 * listener, and logs each selected position. The presenter and row holder are fixed at
 * construction, so one instance serves one row.
 */
package app.epg;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildSelectedListener;

import com.ralsadex.waterfall.overseas.live2.adapter.EPGListRowPresenter2;

import id.Logger;

import java.util.Objects;

public final class EpgChildSelectListener implements OnChildSelectedListener {
    public final EPGListRowPresenter2.RowViewHolder holder;
    public final EPGListRowPresenter2 presenter;

    public EpgChildSelectListener(EPGListRowPresenter2 presenter, EPGListRowPresenter2.RowViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override // androidx.leanback.widget.OnChildSelectedListener
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        EPGListRowPresenter2 presenter = this.presenter;
        EPGListRowPresenter2.RowViewHolder holder = this.holder;
        Objects.requireNonNull(presenter);
        Logger.log("EPGListRowPresenter", "on child selected position:" + position);
        // With no listener set, the selection is only logged. Otherwise the position, the holder's
        // grid view and its row data are passed on, while parent, view and id are dropped.
        if (presenter.rowSelectedListener != null) {
            presenter.rowSelectedListener.onChildSelected(position, holder.gridView, holder.gridView.getRowData());
        }
    }
}
