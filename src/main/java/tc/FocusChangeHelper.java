package tc;

import android.view.View;

import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;

/** Redraws a programme of the guide when it gains or loses the focus. */
public final class FocusChangeHelper implements View.OnFocusChangeListener {
    public final EPGItemView2 itemView;

    public FocusChangeHelper(EPGItemView2 itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        itemView.focused = hasFocus;
        itemView.refreshFocusColors();
        itemView.refreshSubscribe();
    }
}
