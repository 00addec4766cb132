/*
 * Shows a subject page as a grid, loading pages in the background through SubjectPresenter and
 * appending them to the adapter kept in contentList's tag. loadIfVisible marks the presenter as
 * loading and runs loadContent on TaskExecutor with the current pageNum and mainHandler.
 * onColumnLoaded takes each page's results, clears everything on a page 1 reload, picks compact or
 * row mode from the first result's laneType, appends items and advances pageNum. columns caches
 * what was loaded, so loadColumnsRunnable, posted 200 ms after imReady or reloadColumns, can
 * refill an empty adapter or start a first load. Visibility changes resume or stop block layouts
 * and clear exposure flags on hide, and the fragment registers with LauncherModel in imReady and
 * unregisters in onDestroyView.
 */
package com.ralsadex.waterfall.overseas.main.fragment;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.RowItems;
import com.ralsadex.waterfall.overseas.leanback.SubjectPresenterSelector;
import com.ralsadex.waterfall.overseas.widget.RowContainerView;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

import util.TaskExecutor;
import row.ColumnData2;
import mvp.MvpPresenter;
import browse.BrowsePresenter;
import base.app.home.core.presenter.browse.SubjectPresenter;
import app.tv.launcher.core.ui.subject.SubjectParams;
import app.tv.launcher.core.config.Dimens;
import id.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject page shown as a paged grid. The adapter backing the grid is the ArrayObjectAdapter kept
 * in contentList's tag, and every step here checks that tag before using it.
 */
public class SubjectFragment extends BaseBrowseFragment implements LauncherModel.Callbacks {

    /**
     * Cache of loaded results used to refill an empty adapter; in compact mode only the first
     * result of each page is kept, and it is emptied by clearColumns and by a page 1 reload.
     */
    public List<ColumnData2> columns = new ArrayList<>();
    /**
     * Next page to request: onColumnLoaded sets it to the delivered page and then increments it,
     * so after page 1 arrives it is 2; a 408 result also advances it by one without adding
     * content.
     */
    public int pageNum = 1;

    /**
     * True when the first result's laneType is 1 to 199; the grid then shows that result's first
     * block resources as flat items instead of rows.
     */
    public boolean compactRow;

    @Override
    public void onGridScrollStateChanged(RecyclerView parent, int state) {
        // hide grid title row
        int index = contentList.getSelectedPosition();
        // Position 4 matches onGridItemSelected, which shows the title again below 4, so the title
        // hides only while a fling settles deep in the grid.
        if (index >= 4 && RecyclerView.SCROLL_STATE_SETTLING == state) {
            titleView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBlocksVisibilityChanged(boolean visible) {
        super.onBlocksVisibilityChanged(visible);
        // Only attached children are reached, so each visible BlockRowContainer's BlockLayout is
        // resumed or stopped to follow the page's visibility.
        if (contentList != null) {
            int count = contentList.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = contentList.getChildAt(i);
                if (child instanceof BlockRowContainer) {
                    BlockLayout layout = ((BlockRowContainer) child).getBlockLayout();
                    if (visible) {
                        layout.onResume();
                    } else {
                        layout.onStop();
                    }
                }
            }
        }

        // On hide, every known child type loses its exposed flag so its items are reported again
        // after the next resetExposure.
        if (!visible) {
            Logger.d("SubjectFragment", "Reset expose status : " + contentList);
            if (contentList != null) {
                int count = contentList.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = contentList.getChildAt(i);
                    if (child instanceof BlockRowContainer) {
                        BlockLayout layout = ((BlockRowContainer) child).getBlockLayout();
                        if (layout.isExposure()) {
                            layout.setExposure(false);
                        }
                    } else if (child instanceof RowContainerView) {
                        ((RowContainerView) child).setExposed(false);
                    } else if (child instanceof BaseItemView) {
                        ((BaseItemView) child).setExposure(false);
                    }
                }
            }
        }
    }

    @Override
    public void onGridItemSelected(ViewGroup parent, RecyclerView.ViewHolder holder, int position, long id) {
        // Selecting the first item does not restart exposure; any later position does.
        if (position > 0) {
            Logger.d("SubjectFragment", "Begin exposure from grid scroll : " + position);
            resetExposure();
        }
        if (position < 4) {
            // The title is brought back only in compact mode, where it was set from the first
            // block's title.
            if (compactRow) {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Posted on mainHandler: with cached columns and an empty adapter it replays them (compact
     * mode appends each cached column's first block resources at the end); with nothing cached and
     * no load running it shows the loading animation for page 1 and starts a load.
     */
    public Runnable loadColumnsRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("SubjectFragment", "Start load columns : is loading ? " + ((SubjectPresenter) presenter).loading);
            if (columns != null && columns.size() > 0) {
                if (contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter) {
                    ArrayObjectAdapter adapter = (ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list);
                    // A non-empty adapter means the grid is already filled, so nothing is added
                    // twice.
                    boolean needAdd = adapter != null && adapter.size() == 0;
                    Logger.d("SubjectFragment", "Start load columns :  " + needAdd);
                    if (needAdd) {
                        if (compactRow) {
                            for (ColumnData2 column : columns) {
                                List<BlockInfo> blocks = column.rowItems.getItems();
                                if (blocks != null && blocks.size() > 0) {
                                    adapter.addAll(adapter.size(), blocks.get(0).getResources());
                                }
                            }
                        } else {
                            adapter.addAll(0, columns);
                        }
                    }
                }
            } else if (!((SubjectPresenter) presenter).loading) {
                if (pageNum == 1 && loadingAnim != null) {
                    loadingAnim.playAnimation();
                    loadingAnim.setVisibility(View.VISIBLE);
                }
                loadIfVisible(true);
            }
        }
    };

    @Override
    public BrowsePresenter createBrowsePresenter() {
        BrowsePresenter presenter = new SubjectPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void loadIfVisible(boolean isLoadable) {
        if (!isLoadable) {
            return;
        }
        if (((SubjectPresenter) presenter).loading) {
            return;
        }
        SubjectPresenter subjectPresenter = (SubjectPresenter) presenter;
        SubjectParams params = (SubjectParams) requestParams;
        // Presenter, params, page and handler are copied into locals so the background task uses
        // the values from this call even if pageNum changes before it runs.
        int page = pageNum;
        Handler handler = mainHandler;
        // The flag is set on the calling thread before the task is queued, so a second call made
        // meanwhile returns at the check above.
        subjectPresenter.loading = true;
        TaskExecutor.executor.execute(() -> subjectPresenter.loadContent(params, page, handler));
    }

    @Override
    public void onColumnLoaded(List results, boolean isNetworkConnected, int errorCode, int pageNum) {
        hideLoading();
        Logger.i("SubjectFragment", "Column loaded : " + errorCode + " |  page Num = " + pageNum + " | " + isNetworkConnected);
        if (contentList != null && contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter) {
            // The failure screen replaces the grid only when nothing has been shown yet, no
            // results came back and the code is 410; otherwise loaded content stays.
            if (results == null && ((ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list)).size() == 0 && errorCode == 410) {
                showLoadFailed();
                contentList.setVisibility(View.GONE);
            } else {
                if (results != null && errorCode != 408) {
                    showContent();
                    this.pageNum = pageNum;
                    ArrayObjectAdapter objectAdapter = (ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list);
                    int offset = objectAdapter != null ? objectAdapter.size() : 0;
                    // A page 1 result with content present is a reload, so the cache and adapter
                    // are emptied and the insert offset goes back to 0.
                    if (this.pageNum == 1 && offset > 0) {
                        columns.clear();
                        objectAdapter.clear();
                        offset = 0;
                    }
                    if (results.size() > 0) {
                        int type = ((ColumnData2) results.get(0)).laneType;
                        // Example: laneType 0 gives rows, 150 gives compact items, 200 gives rows.
                        compactRow = type != 0 && type <= 199;
                        if (compactRow) {
                            // The first block's resources are shown directly as grid items
                            final RowItems rowItems = ((ColumnData2) results.get(0)).rowItems;
                            List<BlockInfo> blocks = rowItems.getItems();
                            if (blocks != null && blocks.size() > 0) {
                                // Compact mode adds only block 0's resources. The other blocks and
                                // the other results are skipped, and only the first result is
                                // cached in columns.
                                objectAdapter.addAll(offset, blocks.get(0).getResources());
                                // Scale type 2 gives 6 columns, 3 or 5 give 5, any other value
                                // gives 4.
                                if (rowItems.getScaleType() == 2) {
                                    contentList.setNumColumns(6);
                                } else if (rowItems.getScaleType() == 3 || rowItems.getScaleType() == 5) {
                                    contentList.setNumColumns(5);
                                } else {
                                    contentList.setNumColumns(4);
                                }
                                contentList.setGravity(Gravity.CENTER_HORIZONTAL);
                                String title = rowItems.getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    titleView.setTextSize(20);
                                    titleView.setText(title);
                                    titleView.setVisibility(View.VISIBLE);
                                    titleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                                }
                                contentList.setWindowAlignmentOffset(Dimens.gridAlignmentOffset);
                                contentList.setPadding(Dimens.gridHorizontalPadding, 0, Dimens.gridHorizontalPadding, 0);
                            }
                        } else {
                            // Row mode appends every result as a row after the existing ones.
                            objectAdapter.addAll(offset, results);
                        }
                    }
                    // In compact mode only the first result is cached, and a later replay from
                    // loadColumnsRunnable adds its first block's resources.
                    this.columns.addAll(compactRow && results.size() > 0 ? results.subList(0, 1) : results);
                    Logger.d("SubjectFragment", "Begin exposure from column update");
                    resetExposure();
                } else if (errorCode != 408) {
                    return;
                }
                this.pageNum++;
            }
        }

    }

    @Override
    public mvp.Presenter2 createPresenter() {
        // Builds its own SubjectPresenter attached to this fragment, like createBrowsePresenter.
        BrowsePresenter presenter = new SubjectPresenter();
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the presenter once its view is gone.
        if (presenter != null) {
            ((SubjectPresenter) presenter).attachView(null);
        }

        // Counterpart of the registration in imReady, so the model stops calling this fragment.
        if (LauncherApp.getInstance().launcherModel != null) {
            List<LauncherModel.Callbacks> callbacks = LauncherApp.getInstance().launcherModel.callbacks;
            if (callbacks != null) {
                callbacks.remove(this);
            }
        }

    }

    @Override
    public PresenterSelector getPresenterSelector() {
        return new SubjectPresenterSelector();
    }

    @Override
    public void imReady() {
        super.imReady();
        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.addCallback(this);
        }
        if (presenter != null) {
            // Removing before posting keeps one pending run, 200 ms after the latest call.
            mainHandler.removeCallbacks(loadColumnsRunnable);
            mainHandler.postDelayed(loadColumnsRunnable, 200);
        }
    }

    @Override
    public void reloadColumns() {
        // With cached data and laid-out children only exposure is restarted; otherwise the
        // runnable refills the adapter or loads.
        if (columns != null && columns.size() != 0 && contentList.getChildCount() != 0) {
            resetExposure();
        } else {
            if (presenter != null) {
                mainHandler.removeCallbacks(loadColumnsRunnable);
                mainHandler.postDelayed(loadColumnsRunnable, 200);
            }
        }
    }

    @Override
    public void clearColumns() {
        // Only the cache is cleared; the adapter keeps its items, so a later loadColumnsRunnable
        // starts a new load only if it runs while no load is in progress.
        if (columns != null) {
            columns.clear();
        }
    }

    @Override
    public void onEmptyColumns(List apiNames, boolean vipChanged) {

    }

    @Override
    public void resetExposure() {
        // exposureDone is cleared first so the base class treats exposure as not yet done.
        exposureDone = false;
        super.resetExposure();
    }
}
