package nc;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/** Finds the view that takes the focus when it leaves a programme row up or down. */
public interface FocusSearchListener {
    View findClosestFocusable(VerticalGridView gridView, int position, View focused, int direction);
}
