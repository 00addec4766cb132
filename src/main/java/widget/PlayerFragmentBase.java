package widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A player dialog whose option texts the focus listeners of the subscribe dialogs colour (their
 * second mode); no screen of this version opens one.
 */
public class PlayerFragmentBase extends Dialog {
    public static int classInitMarker;

    public PlayerFragmentBase(Context context) {
        super(context);
    }
}
