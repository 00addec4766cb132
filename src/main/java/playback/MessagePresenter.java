/*
 * Declares a presenter for one MessageInfo: booked state, detaching, and registering Toggleable
 * and Listener callbacks.
 */
package playback;

import com.ralsadex.waterfall.message.data.MessageInfo;

public interface MessagePresenter {

    void addListener(Toggleable toggleable);

    boolean isBooked();

    void detach();

    void removeListener(Listener listener);

    MessageInfo getMessageInfo();

    void setListener(Listener listener);

    interface Listener {
    }
}
