/*
 * Leanback presenter showing CountryInfo items as focusable rows with name and area zone.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder fills the text and installs
 * fresh focus and click listeners on each bind, so a recycled row never keeps a previous country
 * as its click target.
 */
package com.ralsadex.waterfall.overseas.backdoor.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.ralsadex.waterfall.overseas.backdoor.data.CountryInfo
import com.ralsadex.waterfall.overseas.backdoor.model.CountryManagerModel
import com.ralsadex.waterfall.overseas.debug.R
import countryui.CountryClickListener
import countryui.CountryFocusListener

class CountryPresenter(val countryManagerModel: CountryManagerModel) : Presenter() {
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Any item other than CountryInfo throws ClassCastException here.
        val countryInfo = item as CountryInfo
        var itemView = viewHolder.view
        var name = itemView.findViewById<TextView>(R.id.tv_name)
        var code = itemView.findViewById<TextView>(R.id.tv_code)
        name.text = countryInfo.name
        code.text = countryInfo.areaZone

        // 处理焦点变化事件
        itemView.setOnFocusChangeListener(CountryFocusListener(this, itemView))
        // 处理点击事件
        itemView.setOnClickListener(CountryClickListener(this, countryInfo))
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false)
        // Lets D-pad navigation land on rows, which triggers the focus listener.
        view.isFocusable = true
        return ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
