/*
 * Lets a list row swallow the keys its grid gets while the row's key listener says so.
 */
package row;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;

public final class RowKeyInterceptor implements BaseGridView.OnKeyInterceptListener {

    public final CustomListRowPresenter.RowKeyListener listener;

    public RowKeyInterceptor(CustomListRowPresenter.RowKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        return listener != null && listener.shouldInterceptKey();
    }
}
