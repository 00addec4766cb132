/*
 * Receives a view to bind; onDismiss does nothing unless overridden.
 */
package view.callback;

import android.view.View;

public interface ViewCallback {
    void bindView(View view);

    default void onDismiss() {
    }
}
