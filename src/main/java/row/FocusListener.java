/*
 * Told by a home row when it gains or loses focus, to colour the row's title.
 */
package row;

import android.widget.TextView;

public interface FocusListener {
    void setTitleTextColor(boolean focused, TextView titleView);
}
