/*
 * Shows the columns of one subject as a grid and reports which of its blocks have been seen.
 * setupContentList registers with the launcher model and schedules LoadColumnsRunnable, which
 * either refills an empty adapter from the loadedColumns cache or starts a LoadSubjectTask. The
 * result arrives in onSubjectLoaded, which sets the host's title and background, replaces the
 * adapter content and the cache, then schedules ExposeBlocksRunnable. Both runnables are posted
 * with a delay on handler2 after any pending post is removed, so bursts of calls collapse into one
 * run. The presenter's loading flag is set before each task and keeps a second load from starting
 * while one is marked as running.
 */
package com.ralsadex.waterfall.overseas.ui.subject;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;

import browse.BrowsePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bean.v3.SubjectData;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.leanback.SubjectPresenterSelector;
import com.ralsadex.waterfall.overseas.main.fragment.BaseBrowseFragment;
import com.ralsadex.waterfall.overseas.widget.block.BlockLayout;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

import constants.AnimationConstants;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

import subject.BackgroundTarget;
import subject.SubjectHost;
import subject.SubjectPresenter;

import task.LoadSubjectTask;

import id.Logger2;
import util.TaskRunner;

public class SubjectFragment extends BaseBrowseFragment implements LauncherModel.Listener
{
    private static final String TAG = "SubjectFragment";

    /**
     * Set by SubjectActivity before the fragment is added; onSubjectLoaded casts it to
     * SubjectActivity, so it must be one for the title and background to be applied.
     */
    public SubjectHost host;
    /**
     * Copy of the columns last put into the adapter, used to refill an empty list without a new
     * load; onSubjectLoaded clears and refills it together with the adapter.
     */
    public ArrayList loadedColumns = new ArrayList();

    /**
     * Kept as single instances so removeCallbacks can cancel the pending post before a new one is
     * queued.
     */
    public ExposeBlocksRunnable exposeBlocksRunnable = new ExposeBlocksRunnable();
    public LoadColumnsRunnable loadColumnsRunnable = new LoadColumnsRunnable();

    /**
     * Null until onSubjectLoaded receives data while a host is set; while null, exposure reports
     * carry placeholders for block id and title.
     */
    public SubjectData subjectData;
    public SubjectExtra extra;

    @Override
    public BasePresenter createPresenter() {
        // The rest of the class casts presenter to SubjectPresenter, so both presenter factories
        // must keep returning one.
        BrowsePresenter mPresenter = new SubjectPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void onFragmentReady() {

        //在此检测
        //1，columns是否有缓存可显示
        //2，是否需要刷新columns
        if (loadedColumns != null && loadedColumns.size() != 0 && contentList.getChildCount() != 0) {
            // With cached columns and a non-empty list, only exposure is rescheduled. Otherwise
            // the load runnable runs, and it reuses the cache itself when the list is merely
            // empty.
            scheduleExposure();
        } else {
            scheduleLoadColumns();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isShow) {

        super.onVisibilityChanged(isShow);
        //刷新block中的view
        if (contentList != null) {
            // Only the child views currently attached to the list are walked, so rows that are not
            // laid out keep their old state.
            int count = contentList.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = contentList.getChildAt(i);
                if (child instanceof BlockRowContainer) {
                    final BlockRowContainer blockRow = (BlockRowContainer) child;
                    final BlockLayout blockLayout = blockRow.getBlockLayout();
                    if (isShow) {
                        blockLayout.onResume();
                    } else {
                        blockLayout.onStop();
                    }
                }
            }
        }

        //重置展现标记
        if (!isShow) {
            // Clearing the flags when hidden makes ExposeBlocksRunnable report the same items
            // again the next time the page is shown.
            Logger2.d(TAG, "Reset expose status : " + contentList);

            if (contentList != null) {
                int count = contentList.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = contentList.getChildAt(i);
                    if (child instanceof BaseItemView) {
                        BaseItemView view = (BaseItemView) child;
                        if (view.isExposure()) {
                            view.setExposure(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks every attached item view whose data is a BlockResource and that is not yet flagged,
     * then sends all of them in one report. Views already flagged are skipped, so each item is
     * reported once per showing.
     */
    class ExposeBlocksRunnable implements Runnable {

        @Override
        public void run() {
            Logger2.d(TAG, "Expose block view runnable : " + contentList);
            if (contentList != null) {
                int count = contentList.getChildCount();
                Logger2.d(TAG, "Expose block view count : " + count);

                List<BlockResource> needToExpose = new ArrayList<>();

                //遍历已添加进行的block，找出未展现的进行展现
                for (int i = 0; i < count; i++) {
                    View child = contentList.getChildAt(i);
                    if (child instanceof BaseItemView) {
                        BaseItemView view = (BaseItemView) child;

                        Object data = view.getData();

                        //发现block，进行extra数据处理
                        if (data instanceof BlockResource) {
                            BlockResource resource = (BlockResource) data;

                            if (!view.isExposure()) {
                                //显示
                                view.setExposure(true);
                                needToExpose.add(resource);
                            }
                        }
                    }
                }

                if (needToExpose.size() > 0) {
                    SubjectData data = subjectData;

                    // Each resource becomes
                    // rootId_videoId_mediaTitle_licenceId_licenceName_index_mediaType, and entries
                    // are joined with "|". The index is the position in this batch, not in the
                    // adapter, so two new items give "..._0_...|..._1_...".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < needToExpose.size(); i++) {
                        BlockResource res = needToExpose.get(i);
                        if (res != null) {
                            sb.append(res.getRootId()).append("_");
                            sb.append(res.getVideoId()).append("_");
                            sb.append(res.getMediaTitle()).append("_");
                            sb.append(res.getLicenceId()).append("_");
                            sb.append(res.getLicenceName()).append("_");
                            sb.append(i).append("_");
                            sb.append(res.getMediaType());
                        } else {
                            sb.append("valueUnknown");
                        }

                        if (i != needToExpose.size() - 1) {
                            sb.append("|");
                        }
                    }

                    String tabId;
                    String tabName;
                    String columnsId;
                    String columnsName;
                    String subjectEntryId;
                    String subjectEntryName;

                    // The placeholders are used only when the whole extra is missing; an extra
                    // with unset fields sends nulls.
                    if (extra != null) {
                        tabId = extra.getTabId();
                        tabName = extra.getTabName();
                        columnsId = extra.getColumnsId();
                        columnsName = extra.getColumnsName();
                        subjectEntryId = extra.getSubjectEntryId();
                        subjectEntryName = extra.getSubjectEntryName();
                    } else {
                        tabId = "valueUnknown";
                        tabName = "valueUnknown";
                        columnsId = "valueUnknown";
                        columnsName = "valueUnknown";
                        subjectEntryId = "valueUnknown";
                        subjectEntryName = "valueUnknown";
                    }

                    String blockId;
                    String blockTitle;

                    // Block id and title describe the subject as a whole, come from subjectData,
                    // and are the same for every item in the batch.
                    if (data != null) {
                        blockId = String.valueOf(data.getBlockId());
                        blockTitle = data.getTitle();

                    } else {
                        blockId = "valueUnknown";
                        blockTitle = "valueUnknown";
                    }
                    // Nine values, in the order built above, with the batch string last.
                    BIReporter.formatParamsAndReport("3951D8FCFA", 9, new String[] {
                            tabId,
                            tabName,
                            columnsId,
                            columnsName,
                            subjectEntryId,
                            subjectEntryName,
                            blockId,
                            blockTitle,
                            sb.toString()
                    });
                }
            }
        }
    }

    class LoadColumnsRunnable implements Runnable {

        @Override
        public void run() {
            Logger2.d(TAG, "Start load columns : is loading ? " + ((SubjectPresenter)presenter).loading);
            // With a cache present no load is started. The cached columns are put back only if the
            // adapter, kept as a tag on the list, is empty.
            if (loadedColumns != null && loadedColumns.size() > 0) {
                if (contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter) {

                    ArrayObjectAdapter adapter = (ArrayObjectAdapter)contentList.getTag(R.id.custom_browse_content_list);

                    boolean needUpdate = adapter != null && adapter.size() == 0;
                    Logger2.d(TAG, "Start load columns :  " + needUpdate);
                    //列表为空时先显示已缓存的columns
                    if (needUpdate) {
                        adapter.addAll(0, loadedColumns);
                    }
                }

            } else {
                // Without a cache, a load starts unless the presenter is already marked as
                // loading. The flag is set before the task is queued, so a later run or
                // onLoadRequested skips loading.
                if (!((SubjectPresenter)presenter).loading) {
                    showLoading();

                    SubjectPresenter presenter = (SubjectPresenter)SubjectFragment.this.presenter;
                    SubjectExtra extra = SubjectFragment.this.extra;
                    Handler handler = SubjectFragment.this.handler2;
                    presenter.loading = true;
                    TaskRunner.execute(new LoadSubjectTask(presenter, extra, handler, 1));
                }
            }
        }
    }

    @Override
    public BrowsePresenter createPresenter2() {
        BrowsePresenter mPresenter = new SubjectPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public PresenterSelector getPresenterSelector() {
        return new SubjectPresenterSelector();
    }

    /**
     * Reloads only when coming back from the background, ignores the cache, and does not show the
     * loading view that the runnable shows.
     */
    @Override
    public void onLoadRequested(boolean backFromBackground) {
        if (backFromBackground && !((SubjectPresenter) presenter).loading) {
            SubjectPresenter presenter = (SubjectPresenter) this.presenter;
            SubjectExtra extra = this.extra;
            Handler handler = this.handler2;
            presenter.loading = true;
            TaskRunner.execute(new LoadSubjectTask(presenter, extra, handler, 1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the attach done in createPresenter and the listener registration done in
        // setupContentList.
        if (presenter != null) {
            ((SubjectPresenter) presenter).attachView(null);
        }

        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.removeListener(this);
        }
    }

    @Override
    public void onRowViewHolderSelected(ViewGroup parent, RecyclerView.ViewHolder selectedViewHolder, int position, long id) {
        // Each change of row selection reschedules the exposure pass.
        scheduleExposure();
    }

    @Override
    public void setupContentList() {
        super.setupContentList();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentList.setLayoutParams(params);
        //设置滚动内容在屏幕上的位置
        contentList.setWindowAlignmentOffset(AnimationConstants.itemSpacing);

        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.addListener(this);
        }

        // The first load is requested as soon as the list is set up.
        scheduleLoadColumns();
    }

    @Override
    public void onItemsUpdated(List items, boolean needHide, int itemLimit, int iconTopMargin) {

    }

    /**
     * Runs only while the fragment has a view. Each call pushes the pass back to 300 ms after the
     * latest call; for example, calls at 0 ms and 200 ms give one run at 500 ms.
     */
    public void scheduleExposure() {
        Logger2.d(TAG, "subject block view : " + getView());

        if (getView() != null) {
            handler2.removeCallbacks(exposeBlocksRunnable);
            handler2.postDelayed(exposeBlocksRunnable, 300);
        }
    }

    /**
     * Same pattern with a 200 ms delay; nothing is scheduled before a presenter exists.
     */
    public void scheduleLoadColumns() {
        if (presenter != null) {
            handler2.removeCallbacks(loadColumnsRunnable);
            handler2.postDelayed(loadColumnsRunnable, 200);
        }
    }

    @Override
    public void onRowsAdded(List items, boolean needHide) {

    }

    @Override
    public void onSubjectLoaded(SubjectData data, List columns, int code) {
        // The loading view is hidden for every result, including failures and no-change codes.
        hideLoading();

        // Title and background are applied only when there is data and a host; the list below is
        // updated even when data is null.
        if (data != null && host != null) {
            this.subjectData = data;

            String title = data.getSpecialInnerTitle();
            String background = data.getSpecialBackground();
            SubjectActivity activity = (SubjectActivity) host;
            TextView titleView = activity.pageTitleView;
            if (titleView != null) {
                titleView.setText(title);
            }
            // An empty background URL leaves the current background in place; otherwise Glide
            // loads the image into rootView through BackgroundTarget.
            if (!TextUtils.isEmpty(background)) {
                RelativeLayout rootView = (RelativeLayout) activity.findViewById(R.id.root_view);
                RequestBuilder builder = Glide.with(activity).load(background);
                BackgroundTarget target = new BackgroundTarget(rootView, rootView);
                builder.into(target);
                target.clearOnDetach();
            }
        }

        Log.v(TAG, "Column loaded : " + code);
        if (contentList == null) return;

        if (!(contentList.getTag(R.id.custom_browse_content_list) instanceof ArrayObjectAdapter)) return;

        //没有数据且列表为空时显示加载失败界面
        if (columns == null
                && ((ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list)).size() == 0
                && code == 410) {
            // The failure view needs all three: no columns, an empty adapter and code 410. When
            // content is already shown, a failed load keeps it.
            inflateLoadFailGroup();
            loadFailGroup.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.GONE);
            return;
        }

        //408：数据没有变化
        if (columns == null || code == 408) {
            // Reached when columns is null or the code is 408; the list and the cache stay
            // unchanged.
            if (code == 408) {
                Logger2.d(TAG, "CODE_NO_CHANGE");
            }
            return;
        }

        showContent();

        // Insertion starts at 0 because the adapter is always empty by the time columns are added.
        int startInsertedPos = 0;
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) contentList.getTag(R.id.custom_browse_content_list);

        int toUpdateCount = 0;
        if (adapter != null) {
            toUpdateCount = adapter.size();
        }
        //有更新
        if (toUpdateCount > 0) {
            // Whenever the adapter already holds items, the cache and the adapter are emptied
            // first, so an empty new column list leaves both empty.
            loadedColumns.clear();
            adapter.clear();
        }

        if (columns.size() > 0) {

            // The first block's scale type sets the grid for the whole list. Type 2 gives 6
            // columns with content padding, and any type other than 2, 11 or 12 gives 4 columns
            // with content padding. Type 11 gives 3 columns and type 12 gives 2, padded by
            // cardPadding plus the square or wide extra. For example, type 11 pads both sides by
            // cardPadding + squareCardPadding.
            BlockResource firstBlock = (BlockResource) columns.get(0);

            if (firstBlock != null) {
                int spanCount = 4;
                int scaleType = firstBlock.getScaleType();
                if (scaleType == 2) {
                    spanCount = 6;
                    int w = AnimationConstants.contentPadding;
                    contentList.setPadding(w, 0, w, 0);
                } else if (scaleType == 11) {
                    spanCount = 3;
                    int w = AnimationConstants.cardPadding + AnimationConstants.squareCardPadding;
                    contentList.setPadding(w, 0, w, 0);
                } else if (scaleType == 12) {
                    spanCount = 2;
                    int w = AnimationConstants.cardPadding + AnimationConstants.wideCardPadding;
                    contentList.setPadding(w, 0, w, 0);
                } else {
                    int w = AnimationConstants.contentPadding;
                    contentList.setPadding(w, 0, w, 0);
                }

                //使用grid显示
                contentList.setNumColumns(spanCount);
                contentList.setItemSpacing(AnimationConstants.itemSpacing);
            }

            //保持数据一致性
            adapter.addAll(startInsertedPos, columns);
        }

        //更新缓存
        loadedColumns.clear();
        loadedColumns.addAll(columns);

        // The cache is rebuilt from the same list, so LoadColumnsRunnable can restore exactly what
        // is shown. Exposure is then scheduled for every applied result, even when columns is
        // empty.
        Logger2.d(TAG, "Begin exposure from column update");
        scheduleExposure();
    }
}
