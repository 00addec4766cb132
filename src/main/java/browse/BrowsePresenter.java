/*
 * The presenter of the browse pages (home tabs, subject page): it holds the page it loads rows
 * for. BrowseView is what such a page offers the loaders: column pages from the server
 * (onColumnLoaded), the cached first page (onCacheColumnLoaded), and the page hooks the fragments
 * implement.
 */
package browse;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.bean.v3.SubjectData;

import java.util.List;

import app.browse.BrowsePresenterBase;
import mvp.Presenter2;

public class BrowsePresenter extends Presenter2 {

    public BrowseView view;

    public void attachView(BrowseView view) {
        this.view = view;
    }

    public final void setView(BrowseView view) {
        attachView(view);
    }

    public interface BrowseView extends BrowsePresenterBase.PageLoadListener {
        default int getDelayMillis() {
            return 0;
        }

        default boolean handleKeyEvent(KeyEvent keyEvent, boolean isAtTop) {
            return false;
        }

        default void onFragmentReady() {
        }

        default void onParentVisibilityChanged(boolean isParentVisibleOrFocused) {
        }

        default void onSubjectLoaded(SubjectData item, List relatedApps, int waterFallId) {
        }

        default void onGridScrollStateChanged(RecyclerView parent, int state) {
        }

        default void onBlocksVisibilityChanged(boolean visible) {
        }

        default void onGridItemSelected(ViewGroup parent, RecyclerView.ViewHolder holder, int position, long id) {
        }

        default void loadIfVisible(boolean isLoadable) {
        }

        /** The base's refresh after each resume: the page is ready. The home tab names this hook onFragmentReady. */
        default void imReady() {
            onFragmentReady();
        }

        default void reloadColumns() {
        }

        default void clearColumns() {
        }

        default void onEmptyColumns(List apiNames, boolean vipChanged) {
        }

        default void resetExposure() {
        }

        default BrowsePresenter createPresenter2() {
            return null;
        }
    }
}
