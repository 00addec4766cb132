/*
 * Binds keyword items to KeywordView cells in a Leanback row, showing each item's word and
 * attaching a click listener built from this presenter and that item.
 */
package com.ralsadex.waterfall.overseas.ui.search

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter
import com.ralsadex.waterfall.overseas.ui.search.view.KeywordView
import zf.QuitRunnable

class KeywordPresenter : BaseItemPresenter() {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val view = viewHolder.view as KeywordView
        item as KeywordItem
        val title = item.word
        view.setText(title)

        // The listener is replaced on every bind, so a recycled view always refers to the item it
        // now shows.
        viewHolder.view.setOnClickListener(QuitRunnable(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return Presenter.ViewHolder(KeywordView(parent.context, null))
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
