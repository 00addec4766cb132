/*
 * Restyles one settings row as focus enters or leaves it. It switches the check icon, the row
 * background and the text color between a focused look and a normal look.
 */
package player.ui;

import android.view.View;

import com.ralsadex.browser.portal.browse.R;
import com.ralsadex.browser.portal.browse.player.WebStyledPlayerControlView;
import com.ralsadex.ff.component.utils.common.ColorUtils;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final WebStyledPlayerControlView.SettingViewHolder holder;

    public FocusChangeHandler(WebStyledPlayerControlView.SettingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        WebStyledPlayerControlView.SettingViewHolder holder = this.holder;

        // Both branches set all three properties, so the row's look depends only on the latest
        // focus event.
        if (hasFocus) {
            holder.checkView.setImageResource(R.drawable.ic_selected_focus);
            holder.itemView.setBackgroundResource(R.drawable.element_exo_card_white_90);
            holder.textView.setTextColor(ColorUtils.getColor(R.color.element_primary_black_90));
        } else {
            // A resource id of 0 removes the row background entirely.
            holder.itemView.setBackgroundResource(0);
            holder.textView.setTextColor(ColorUtils.getColor(R.color.element_primary_white_70));
            holder.checkView.setImageResource(R.drawable.ic_selected_normal);
        }
    }
}
