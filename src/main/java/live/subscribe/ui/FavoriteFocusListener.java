package live.subscribe.ui;

import android.view.View;

import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

import id.Logger;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes focus changes to the conflict dialog's alpha update (mode 0) or to the fragment's
 * favorite icon.
 */
public final class FavoriteFocusListener implements View.OnFocusChangeListener {
    
    public final Object target;
    public final int mode;
    
    /**
     * Constructor for the FavoriteFocusListener class.
     *
     * @param target The target object to be associated with this focus listener. Can be a SubscribeConflictDialog or an EpgPlayFragment.
     * @param mode The mode of the focus listener. Mode 0 represents a SubscribeConflictDialog and any other mode represents an EpgPlayFragment.
     */
    public FavoriteFocusListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0: {
                SubscribeConflictDialog dialog = (SubscribeConflictDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "v");
                dialog.updateTextAlpha(v, hasFocus);
                break;
            }
            default: {
                EpgPlayFragment fragment = (EpgPlayFragment) target;
                int i = EpgPlayFragment.defaultIndex;
                Objects.requireNonNull(fragment);
                Logger.DEBUG_ENABLED("EpgPlayFragment", "favorite icon focused: " + hasFocus);
                // The flag must be set before updateFavIcon, which draws from it.
                fragment.isFavoriteSelected = hasFocus;
                fragment.updateFavIcon();
                break;
            }
        }
    }
    
}
