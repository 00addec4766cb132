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
 * Switches a button's text colour on focus, for either the subscribe dialog (mode 0) or a player
 * fragment (mode 1).
 */
public final class FocusColorListener implements View.OnFocusChangeListener {
    
    public final Dialog owner;
    public final TextView textView;
    public final int mode;
    
    /**
     * Constructor for the FocusColorListener class.
     *
     * @param textView The TextView that this FocusColorListener will be attached to.
     * @param dialog The LiveProgramSubscribeDialog instance containing the TextView.
     */
    public FocusColorListener(TextView textView, LiveProgramSubscribeDialog dialog) {
        // Mode 0 requires the owner to be a LiveProgramSubscribeDialog; the cast in onFocusChange
        // depends on it.
        mode = 0;
        this.textView = textView;
        this.owner = dialog;
    }
    
    /**
     * Constructor for the FocusColorListener class.
     *
     * @param dialog The PlayerFragmentBase instance containing the TextView.
     * @param textView The TextView that this FocusColorListener will be attached to.
     */
    public FocusColorListener(PlayerFragmentBase dialog, TextView textView) {
        // Mode 1 requires the owner to be a PlayerFragmentBase.
        mode = 1;
        owner = dialog;
        this.textView = textView;
    }
    
    @Override
    public final void onFocusChange(View view, boolean focused) {
        switch (mode) {
            // Every mode other than 0 casts the owner to PlayerFragmentBase, so a wrong owner
            // throws ClassCastException here.
            default:
                PlayerFragmentBase playerDialog = (PlayerFragmentBase) owner;
                TextView textView = this.textView;
                int i = PlayerFragmentBase.classInitMarker;
                Objects.requireNonNull(playerDialog);
                if (focused) {
                    // Focused text becomes opaque black; unfocused text uses a resource colour.
                    textView.setTextColor(Color.BLACK);
                } else {
                    textView.setTextColor(ContextCompat.getColor(playerDialog.getContext(), R.color.sixty_percent_alpha_white));
                }
                break;
            case 0:
                TextView textView1 = this.textView;
                LiveProgramSubscribeDialog subscribeDialog = (LiveProgramSubscribeDialog) owner;
                Intrinsics.checkNotNullParameter(subscribeDialog, "this$0");
                // The subscribe dialog takes both colours from resources, so they follow the
                // theme.
                if (focused) {
                    textView1.setTextColor(ContextCompat.getColor(subscribeDialog.getContext(), R.color.ninety_percent_alpha_black));
                } else {
                    textView1.setTextColor(ContextCompat.getColor(subscribeDialog.getContext(), R.color.seventy_percent_alpha_white));
                }
                
                break;
        }
    }
    
}
