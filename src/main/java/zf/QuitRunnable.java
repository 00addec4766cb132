package zf;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;
import com.ralsadex.waterfall.overseas.ui.search.KeywordPresenter;

/**
 * Click on a keyword cell: hands the bound item to the presenter's item click listener.
 */
public final class QuitRunnable implements View.OnClickListener {
    public final KeywordPresenter presenter;
    public final KeywordItem item;

    public QuitRunnable(KeywordPresenter presenter, KeywordItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (presenter.itemClickListener != null) {
            presenter.itemClickListener.onItemClick(item);
        }
    }
}
