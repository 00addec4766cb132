package listener;

import androidx.leanback.widget.Presenter;

/**
 * Told about each card presenter a presenter selector makes, so it can attach its listeners.
 */
public interface PresenterEventListener {
    void onChildPresenterAdded(Presenter presenter, int type);
}
