/*
 * Selection listener for child views that only forwards each selection to the leanback base class,
 * adding no behaviour of its own.
 */
package actordetail;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Used to represent information about the selected child view.
 */
public final class ChildSelectedListener extends OnChildViewHolderSelectedListener {

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
        super.onChildViewHolderSelected(parent, child, position, subPosition);
    }
}
