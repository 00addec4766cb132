package r1;

import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;

import live.subscribe.ui.ConflictButtonCallback;
import live.subscribe.ui.LiveSubscribeHandler;

/**
 * The answer of a subscribe, unbook or conflict dialog opened from a programme of the guide: a
 * changed subscription redraws the programme's subscribe state (kind 1 is the unbook dialog,
 * kind 0 the subscribe and conflict dialogs).
 */
public final class DialogResultListener implements ConflictButtonCallback {
    public final EPGItemView2 itemView;
    public final int kind;

    public DialogResultListener(EPGItemView2 itemView, int kind) {
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public void onSubscribeButtonClick(boolean clicked, LiveSubscribeHandler.SubscribeBtnType subscribeBtnType) {
        if (clicked) {
            itemView.refreshSubscribe();
        }
    }
}
