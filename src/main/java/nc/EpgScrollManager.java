package nc;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the time line and the programme rows of the EPG at the same horizontal offset: when one
 * of the registered lists scrolls sideways, the others scroll by the same amount.
 */
public final class EpgScrollManager {
    public static final EpgScrollManager INSTANCE = new EpgScrollManager();

    public final List<RecyclerView> listeners = new ArrayList<>();
    private boolean syncing;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (syncing || dx == 0) {
                return;
            }
            syncing = true;
            for (RecyclerView other : new ArrayList<>(listeners)) {
                if (other != recyclerView) {
                    other.scrollBy(dx, 0);
                }
            }
            syncing = false;
        }
    };

    public void addEpgScrollListener(RecyclerView view) {
        if (view != null && !listeners.contains(view)) {
            listeners.add(view);
            view.removeOnScrollListener(scrollListener);
            view.addOnScrollListener(scrollListener);
        }
    }

    public void removeEpgScrollListener(RecyclerView view) {
        if (view != null) {
            listeners.remove(view);
            view.removeOnScrollListener(scrollListener);
        }
    }
}
