/*
 * Reacts to selection moves in the retention media list. It shows or hides the up and down arrows
 * and their shadows, restarts a delayed selected runnable, and attaches a per-item TalkBack
 * delegate. The arrow rules use a threshold of three items.
 */
package app.notification;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.ui.notification.RetentionMediaNotificationView;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

import logging.LogHelper;

public final class RetentionSelectionListener extends OnChildViewHolderSelectedListener {
    public final RetentionMediaNotificationView mediaView;

    public RetentionSelectionListener(RetentionMediaNotificationView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);
        LogHelper.appendAndLog(
                android.support.v4.media.a_2.a("on child view holder select : ", position, " dataSize: "),
                mediaView.dataSize, "RetentionMediaNotificationView");
        // The down arrow and shadow show only while position < dataSize - 3. For example, with
        // dataSize 5 they show at positions 0 and 1 and are hidden from position 2.
        if (mediaView.dataSize > 3 && position < mediaView.dataSize - 3) {
            mediaView.downArrowView.setVisibility(View.VISIBLE);
            mediaView.downShadowView.setVisibility(View.VISIBLE);
        } else {
            mediaView.downArrowView.setVisibility(View.INVISIBLE);
            mediaView.downShadowView.setVisibility(View.INVISIBLE);
        }

        // The up arrow hides at position 0. With three or fewer items, it is left unchanged at any
        // other position.
        if (position == 0) {
            mediaView.upArrowView.setVisibility(View.INVISIBLE);
            mediaView.upShadowView.setVisibility(View.INVISIBLE);
        } else if (position > 0 && mediaView.dataSize > 3) {
            mediaView.upArrowView.setVisibility(View.VISIBLE);
            mediaView.upShadowView.setVisibility(View.VISIBLE);
        }

        // Removing before posting debounces the runnable: only a selection that holds for 300 ms
        // lets it run.
        mediaView.removeCallbacks(mediaView.selectedRunnable);
        mediaView.postDelayed(mediaView.selectedRunnable, 300L);

        if (child == null) {
            return;
        }

        View itemView = child.itemView;
        // The delegate captures this position, so TalkBack reads the matching entry from the
        // view's data list.
        if (itemView instanceof BaseItemView) {
            itemView.setAccessibilityDelegate(new TalkBackMediaDelegate(mediaView, position));
        }
    }

}
