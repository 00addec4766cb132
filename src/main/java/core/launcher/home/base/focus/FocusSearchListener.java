/*
 * Lets the owner of a grid pick the next view for a focus move before the grid's own search:
 * it returns that view, or null to let the grid search.
 */
package core.launcher.home.base.focus;

import android.view.View;

public interface FocusSearchListener {

    View search(View focused, int direction, int position);
}
