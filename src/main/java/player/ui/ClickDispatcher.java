/*
 * Click listener shared by two targets. Kind 0 forwards the click to
 * ControlViewLayoutManager.onViewClicked, and any other kind calls handleClick on a BaseItemView.
 */
package player.ui;

import android.view.View;

import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View v) {
        // The target's type must match its kind, otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ControlViewLayoutManager.onViewClicked((ControlViewLayoutManager) this.target, v);
                return;
            default:
                ((BaseItemView) this.target).handleClick(v);
        }
    }
}
