package live.subscribe.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import widget.PlayerFragmentBase;

import com.ralsadex.waterfall.overseas.R;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same focus-colour switching as FocusColorListener, but mode 1 works with a PlayerFragmentBase
 * owner.
 */
public final class TitleFocusListener implements View.OnFocusChangeListener {
    
    public final int mode;
    
    public final Dialog owner;
    public final TextView textView;
    
    public TitleFocusListener(TextView textView, LiveProgramSubscribeDialog dialog) {
        // Mode 0 pairs the text view with the subscribe dialog that owns it.
        mode = 0;
        this.textView = textView;
        this.owner = dialog;
    }
    
    /**
     * Constructor for the TitleFocusListener class.
     *
     * @param dialog The PlayerFragmentBase instance that contains the TextView this listener will be attached to.
     * @param textView The TextView that this TitleFocusListener will be attached to.
     */
    public TitleFocusListener(PlayerFragmentBase dialog, TextView textView) {
        // Mode 1 requires the owner to be a PlayerFragmentBase; the default branch casts to it.
        mode = 1;
        owner = dialog;
        this.textView = textView;
    }
    
    @Override
    public final void onFocusChange(View view, boolean focused) {
        switch (mode) {
            case 0: {
                TextView textView = this.textView;
                LiveProgramSubscribeDialog subscribeDialog = (LiveProgramSubscribeDialog) owner;
                Intrinsics.checkNotNullParameter(subscribeDialog, "this$0");
                
                if (focused) {
                    textView.setTextColor(ContextCompat.getColor(
                            subscribeDialog.getContext(), R.color.ninety_percent_alpha_black));
                } else {
                    textView.setTextColor(ContextCompat.getColor(
                            subscribeDialog.getContext(), R.color.seventy_percent_alpha_white));
                }
                break;
            }
            // Any mode other than 0 lands here, so the owner must be a PlayerFragmentBase.
            default: {
                PlayerFragmentBase playerDialog = (PlayerFragmentBase) owner;
                TextView textView2 = this.textView;
                int i2 = PlayerFragmentBase.classInitMarker;
                Objects.requireNonNull(playerDialog);
                
                if (focused) {
                    textView2.setTextColor(Color.BLACK);
                } else {
                    textView2.setTextColor(ContextCompat.getColor(
                            playerDialog.getContext(), R.color.sixty_percent_alpha_white));
                }
                break;
            }
        }
    }
    
}
