/*
 * Shows the user's viewing history or favourites (chosen by isHistory) as a four-column Leanback
 * grid of BlockResource cards, under a tab strip whose selection sets a tab type on
 * HistoryOrFavPresenter, next to a clear button that switches a delete mode on and off. The
 * presenter is created by createPresenter and connected in initView, and showVideoList turns
 * VideoData into cards and rebuilds the grid adapter. The fields deleteMode, tabs, tabType and
 * tabText are shared by the click handler, the key handler and the accessibility delegates, so
 * announcements and D-pad moves follow the current mode. isHistory must be set before initView,
 * because initView copies it into the presenter.
 */
package com.ralsadex.waterfall.overseas.ui.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import androidx.collection.ArraySet;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.v_2;
import com.google.android.gms.internal.ads.RtlCheck;
import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.VideoData;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;
import com.ralsadex.waterfall.overseas.leanback.home.MediaLaneTypePresenterSelector;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.personal.adapter.MediaTabAdapter;
import com.ralsadex.waterfall.overseas.ui.personal.data.MediaLibraryTab;
import com.ralsadex.waterfall.overseas.widget.HorizontalMediaView;
import com.ralsadex.waterfall.overseas.widget.HorizontalTabView;
import com.ralsadex.waterfall.overseas.widget.MediaVerticalGridView;
import com.ralsadex.waterfall.overseas.widget.privacy.TextWithIconView;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;
import com.ralsadex.waterfall.overseas.widget.tab.BaseTabItemView;
import com.ralsadex.waterfall.overseas.widget.tab.MediaItemTextView;

import constants.AnimationConstants;

import dialog.ConfirmDialog;

import history2.HistoryFocusListener;
import historyfav.ClearConfirmListener;
import history2.HistoryDeleteModeTask;
import history2.HistoryDeleteTask;
import history2.PersonalDataLoader;
import historyfav.HistoryOrFavView;
import historyfav.ScrollToResourceRunnable;
import history2.HistoryMediaListener;

import row.DataRow;

import java.util.ArrayList;
import java.util.List;

import listener.PresenterEventListener;

import id.Logger2;

import media.BlockResourceFactory;
import order.OrderDbUtils;
import config2.PersonalDataObserver;

import mvp.Presenter2;

import task.ExposeRunnable;

public class HistoryOrFavFragment extends BaseLibraryFragment<Presenter2> implements
        HistoryOrFavView,
        CustomListRowPresenter.RowEventListener, BaseItemPresenter.ItemClickListener, PresenterEventListener,
        View.OnClickListener, HorizontalTabView.KeyPadListener, MediaVerticalGridView.FocusSearchListener, HorizontalMediaView.FocusSearchListener {

    /**
     * Laid out with four columns in initView, and the last-column checks in handleKeyEvent rely on
     * that count.
     */
    public MediaVerticalGridView gridView;
    /**
     * history: true, fav: false
     */
    public boolean isHistory;
    public LinearLayout emptyLayout;
    /**
     * Replaced as a whole on each non-empty showVideoList call, and kept unchanged when an empty
     * or null list arrives.
     */
    public ArrayList resourceList;
    /**
     * Holds the BlockResource cards, and a size of 0 marks the empty state for key and click
     * handling.
     */
    public ArrayObjectAdapter rowAdapter;

    /**
     * Changed only through setDeleteMode, and read at event time by handleBack, onClick, the key
     * queries and the accessibility delegates.
     */
    public boolean deleteMode = false;
    /**
     * Last grid position reported by ItemSelectedListener, and a position of -1 never overwrites
     * it.
     */
    public int selectedPosition;

    public HorizontalMediaView tabView;
    // 顶部Tab容器
    public RelativeLayout tabContainer;
    /**
     * Start index that refreshTabs passes to notifyItemMoved.
     */
    public static final int initialIndex = 0;
    public MediaTabAdapter tabAdapter;
    /**
     * The same list object is handed to tabAdapter.tabs, and the tab selection listener indexes
     * into it, so refreshTabs must keep both in step.
     */
    public ArrayList tabs;
    public TextWithIconView clearAllButton;

    /**
     * Mapped from the selected tab: 1 for ALL, 2 for LIVE, 3 for FILM, and pushed to the presenter
     * on tab selection and in onResume.
     */
    public int tabType = 1;
    /**
     * Used to debounce exposeRunnable, and all of its pending callbacks are dropped in onDestroy.
     */
    public Handler handler = new Handler();
    public final ExposeRunnable exposeRunnable = new ExposeRunnable(this, 1);

    public OnChildViewHolderSelectedListener gridChildSelectedListener;
    public ItemSelectedListener itemSelectListener;
    public ScrollListener scrollListener;
    public RecyclerView.OnScrollListener listScrollListener;

    /**
     * Cast to MediaLibraryTabListener in handleBack and onClick, so any listener set here must be
     * of that type or those casts throw.
     */
    public BaseLibraryFragment.TabListener tabListener;
    /**
     * Prepended to the first accessibility announcement of a tab or grid card.
     */
    public String focusPrefix;
    /**
     * Set when a tab gets accessibility focus, and reused in the first announcement of each grid
     * card.
     */
    public String tabText;
    /**
     * Copied with tabIndex into every BlockResource that showVideoList builds.
     */
    public String tabTitle ;
    public int tabIndex ;
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_his_or_fav;
    }

    @Override
    public final int getSelectedPosition2() {
        if (gridView != null) {
            return gridView.getSelectedPosition();
        }
        // 999 is returned when no grid has been created yet.
        return 999;
    }

    /**
     * @return 返回按键是否拦截
     */
    @Override
    public final boolean handleBack() {
        // In delete mode Back is consumed: the presenter's tab list comes back with the two-tab
        // top padding, the mode is cleared and the activity listener is told. Outside delete mode,
        // false lets the caller handle Back.
        if (this.deleteMode) {
            // delete取消时恢复tab
            refreshTabs(false, (int) getResources().getDimension(R.dimen.media_top_two_tab_size));
            setDeleteMode(false);
            if (tabListener != null) {
                ((MediaLibraryTabListener) tabListener).exitDeleteMode();
            }
            return true;
        }
        return false;
    }

    @Override
    public final Presenter2 createPresenter() {
        return new PersonalDataLoader();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the pending exposure runnable and any other posted work, so none of it runs after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        Presenter2 basePresenter = this.presenter;
        if (basePresenter != null) {
            // Cuts both links to the presenter: its fragment back-reference, and its entry in the
            // media manager's listener set, so data callbacks stop reaching it.
            PersonalDataLoader presenter = (PersonalDataLoader) basePresenter;
            presenter.listener = null;
            presenter.listener = null;
            if (LauncherApp.getInstance().configManager != null) {
                ArraySet<PersonalDataObserver> listeners = LauncherApp.getInstance().configManager.observers;
                if (listeners != null) {
                    listeners.remove(presenter);
                }
            }
        }
        // Cleared last; onResume, refreshTabs and the tab listener cast presenter without a null
        // check, so they expect it to be set.
        this.presenter = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void initView(View view) {
        TextView emptyTipText;

        // Tabs are fetched first because the tab adapter and the selection listener below index
        // into this list.
        tabs = (ArrayList) ((PersonalDataLoader) this.presenter).buildTabs(view.getContext());
        this.gridView = view.findViewById(R.id.grid);
        this.gridView.setOnFocusSearchInterface(this);
        this.emptyLayout = view.findViewById(R.id.empty_layout);
        emptyTipText = view.findViewById(R.id.empty_tip_text);
        // 顶部Tab容器
        tabView = view.findViewById(R.id.media_tab_page);
        tabContainer = view.findViewById(R.id.rl_top_tab);
        tabView.setKeyPadListener(this);
        tabView.setOnRightClickInterface(new HistoryMediaListener(this));
        tabView.setOnFocusSearchInterface(this);
        this.tabAdapter = new MediaTabAdapter(2);
        // Shares the list object rather than a copy, so changes made in refreshTabs are seen by
        // the adapter.
        this.tabAdapter.tabs = tabs;

        clearAllButton = view.findViewById(R.id.clear_all_button);
        Typeface type = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        clearAllButton.setTextTypeface(type);
        clearAllButton.setOnFocusChangeListener(new HistoryFocusListener(this));
        clearAllButton.setContextText(this.getString(R.string.portal_home_recycle_btn_delete));
        clearAllButton.setOnClickListener(this);

        // The selector gets this fragment as its PresenterEventListener; onChildPresenterAdded
        // then attaches item clicks to each BaseItemPresenter it is told about.
        this.rowAdapter = new ArrayObjectAdapter(new MediaLaneTypePresenterSelector(this));
        this.gridView.setAdapter(new ItemBridgeAdapter(rowAdapter));
        this.gridView.setItemSpacing(getResources().getDimensionPixelSize(R.dimen.media_his_item_space));
        // leanback 1.0.0 (the one served) has no smooth-scroll speed or pending-move settings; its defaults apply.
        // Four columns: positions 3, 7, 11 and so on form the last column tested in
        // handleKeyEvent.
        this.gridView.setNumColumns(4);
        int divider = (int) getResources().getDimension(R.dimen.episode_item_spacing);
        this.gridView.setVerticalSpacing(divider);
        this.gridView.setVerticalSpacing(AnimationConstants.VERTICAL_SPACING);
        this.gridView.setExtraLayoutSpace(getContext().getResources().getDimensionPixelSize(R.dimen.horizontal_item_height));
        PersonalDataLoader historyPresenter = (PersonalDataLoader) this.presenter;
        // Gives the presenter its back-reference and the history/favourite flag; onDestroy clears
        // the reference again.
        historyPresenter.listener = this;
        historyPresenter.isHistory = this.isHistory;
        // The listeners are created once and removed before being added, so calling initView again
        // for a new view does not register them twice.
        if (itemSelectListener == null) {
            itemSelectListener = new ItemSelectedListener();
        }
        if (scrollListener == null) {
            scrollListener = new ScrollListener();
        }
        this.gridView.removeOnChildViewHolderSelectedListener(itemSelectListener);
        this.gridView.addOnChildViewHolderSelectedListener(itemSelectListener);
        // Drops any other scroll listeners on the grid, so only ScrollListener stays attached.
        this.gridView.clearOnScrollListeners();
        this.gridView.addOnScrollListener(scrollListener);

        tabView.setAdapter(tabAdapter);
        tabView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                    int position, int subposition) {
                // Example: moving from ALL to LIVE changes tabType from 1 to 2; any other flag
                // leaves tabType unchanged, yet setTabType is called on every selection.
                MediaLibraryTab.TabFlag type = ((MediaLibraryTab) tabs.get(position)).getTabFlag();
                if (type == MediaLibraryTab.TabFlag.ALL && tabType != 1) {
                    tabType = 1;
                } else if (type == MediaLibraryTab.TabFlag.LIVE && tabType != 2) {
                    tabType = 2;
                } else if (type == MediaLibraryTab.TabFlag.FILM && tabType != 3) {
                    tabType = 3;
                }
                ((PersonalDataLoader) presenter).setTabType(tabType);
                View view = child.itemView;
                if (view instanceof MediaItemTextView) {
                    // A new delegate is installed on each selection, replacing the one from the
                    // earlier selection of that item view.
                    view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                        @Override
                        public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                            super.onInitializeAccessibilityEvent(host, event);
                            // 32768 is the same accessibility-focused event type that the
                            // empty-layout delegate below names as a constant.
                            if (event.getEventType() == 32768) {
                                MediaLibraryTab tab = (MediaLibraryTab) tabs.get(position);
                                tabText = tab.getTabText();
                                // Example: the first focus on the All tab announces
                                // "prefix,All,hint"; after setFocus(true) the empty string is
                                // appended instead, giving ",All,hint".
                                host.announceForAccessibility(new StringBuilder().append(tab.isFocus() ? "" : focusPrefix)
                                        .append(",")
                                        .append(tabText)
                                        .append(",")
                                        .append(getResources().getString(R.string.media_press_talkback_btn))
                                        .toString());
                                // After the custom announcement the event type is rewritten, so
                                // the event no longer matches the focused type.
                                event.setEventType(65536);
                                tab.setFocus(true);
                            }
                        }
                    });
                }

            }
        });
        tabView.post(new v_2(this, 2));
        clearAllButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                if (event.getEventType() == 32768) {
                    StringBuilder builder = new StringBuilder();
                    // The spoken label follows deleteMode at the moment of focus, matching the
                    // text that setDeleteMode gives the button.
                    if (deleteMode) {
                        builder.append(getResources().getString(R.string.portal_home_recycle_btn_delete_all))
                                .append(",")
                                .append(getResources().getString(R.string.media_press_talkback_delete));
                    } else {
                        builder.append(getResources().getString(R.string.portal_home_recycle_btn_delete))
                                .append(",")
                                .append(getResources().getString(R.string.media_press_talkback_delete_btn_focus));
                    }
                    host.announceForAccessibility(builder.toString());
                    event.setEventType(65536);
                }
            }
        });

        // 空白界面
        emptyLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull  AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                // The empty state speaks only the media_view_empty string when it gains
                // accessibility focus.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    host.announceForAccessibility(getResources().getString(R.string.media_view_empty));
                    event.setEventType(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                }
            }
        });
    }

    @Override
    public void setOnGridChildViewSelectedListener(OnChildViewHolderSelectedListener listener) {
        this.gridChildSelectedListener = listener;
    }

    @Override
    public void setOnListScrollChangeListener(RecyclerView.OnScrollListener listener) {
        this.listScrollListener = listener;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((PersonalDataLoader) this.presenter).setTabType(this.tabType);
    }

    @SuppressLint("NewApi")
    public final void showVideoList(List<VideoData> videoDatas) {
        if (videoDatas == null || videoDatas.size() <= 0) {
            if (this.emptyLayout != null) {
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (this.emptyLayout != null) {
            this.emptyLayout.setVisibility(View.GONE);
        }
        // Cleared in every case, so cards from an earlier tab do not stay visible when the new
        // list is empty.
        this.rowAdapter.clear();
        if (videoDatas != null && videoDatas.size() > 0) {
            // Sequential index in the list: three videos get ids 0, 1 and 2, whatever grid column
            // each card lands in.
            int columnBlockId = 0;
            // Every card gets the same size, read from the application's resources rather than
            // from the fragment's context.
            int width = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.three_divide_two_width);
            int height = (int) LauncherApp.getInstance().application.getResources().getDimension(R.dimen.three_divide_two_height);
            List<BlockResource> blockResourcesList = new ArrayList();
            Gson gson = new Gson();

            for (int i = 0; i < videoDatas.size(); ++i) {
                // The history flag is passed to the factory, so history and favourite cards are
                // built from the same VideoData in different ways.
                BlockResource resource = BlockResourceFactory.create(true, this.isHistory, width, height, gson, videoDatas.get(i));
                resource.setTabTitle(tabTitle);
                resource.setTabIndex(tabIndex);
                resource.setColumnBlockId(columnBlockId++);
                blockResourcesList.add(resource);
            }

            this.resourceList = (ArrayList) blockResourcesList;
            this.rowAdapter.addAll(0, blockResourcesList);
        }
        // Attaching a new adapter rebinds every visible card from rowAdapter after each update.
        gridView.setAdapter(new ItemBridgeAdapter(rowAdapter));
    }

    @Override
    public final void selectFirstItem() {
        if (gridView != null) {
            gridView.setSelectedPosition(0);
        }
    }

    public final void scrollToResource(BlockResource blockResource) {
        // A null resource or an empty grid is ignored; otherwise the scroll is posted to the grid
        // so it runs after the current event.
        if (blockResource != null && rowAdapter != null && rowAdapter.size() > 0) {
            gridView.post(new ScrollToResourceRunnable(this, blockResource, 0));
        }
    }

    @Override
    public final void onChildPresenterAdded(Presenter presenter,
            int position) {
        // Only BaseItemPresenter children get this fragment as their click listener; other
        // presenters are left alone.
        if (presenter instanceof BaseItemPresenter) {
            ((BaseItemPresenter) presenter).setItemClickListener(this);
        }
    }

    @Override
    public final void onRowBound(Presenter.ViewHolder itemViewHolder, ArrayObjectAdapter adapter, DataRow row) {

    }

    @Override
    public final void onRowUnbound(Presenter.ViewHolder itemViewHolder) {

    }

    @Override
    public final void onItemClick(Object item) {
        if (deleteMode && item instanceof BlockResource) {
            // A card clicked in delete mode is deleted: its stored record, then the card.
            OrderDbUtils.deleteRecord(getContext(), isHistory ? "HisTableName" : "FavoritableName",
                    ((BlockResource) item).getVideoId());
            selectedPosition = rowAdapter.indexOf(item);
            gridView.post(new HistoryDeleteTask(this, (BlockResource) item));
            return;
        }
        // Items of any other type are ignored; a VideoData opens MediaDetailActivity with its ids,
        // images, level and license fields as extras.
        if (item instanceof VideoData) {
            VideoData data = (VideoData) item;
            Context ctx = this.getContext();
            Intent intent = new Intent(ctx, MediaDetailActivity.class);
            intent.putExtra("extra_media_id",data.getVideoId());
            intent.putExtra("extra_is_waterfall", data.isWaterfall());
            intent.putExtra("extra_is_from_search", data.isFromSearch());
            intent.putExtra("extra_poster_url", data.getVideoImgUrl());
            intent.putExtra("extra_big_img_url", data.getVideoBigImgUrl());
            intent.putExtra("extra_media_level", data.getLevel());
            intent.putExtra("extra_id", data.getId());
            intent.putExtra("license_id", data.getLicenseId());
            intent.putExtra("license_name", data.getLicenseName());
            intent.putExtra("from", 11);
            intent.putExtra("video_package_id", data.getVideoPackageId());
            // The definition is read as "width,height". Example: "640,360" sends width 640 and
            // height 360. A value with one or three parts sends neither, and "640,x" throws, so
            // the catch sends 320 by 180, overwriting the width already put.
            String rawPosterSize = data.getDefinition();

            try {
                if (!TextUtils.isEmpty(rawPosterSize) && rawPosterSize.split(",").length == 2) {
                    intent.putExtra("extra_poster_width", Integer.parseInt(rawPosterSize.split(",")[0]));
                    intent.putExtra("extra_poster_height", Integer.parseInt(rawPosterSize.split(",")[1]));
                }
            } catch (Exception e) {
                intent.putExtra("extra_poster_width", 320);
                intent.putExtra("extra_poster_height", 180);
            }

            // The detail activity starts before the report; the report sends the item's head, then
            // its column index, video id and name joined by commas.
            ctx.startActivity(intent);
            int pos = data.getColumIndex();
            BIReporter.formatParamsAndReport("3A23DE4F31", 2, new String[]{data.getHead(), pos + "," + data.getVideoId() + "," + data.getVideoName()});
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == this.clearAllButton) {
            if (this.deleteMode) {
                // Only an adapter that exists with size 0 counts as empty, so a null adapter still
                // lets the confirmation dialog open.
                boolean adapterIsEmpty = this.rowAdapter != null && this.rowAdapter.size() == 0;
                if (!adapterIsEmpty) {
                    String
                            alertClearHisData =
                            this.getString(this.isHistory ? R.string.his_alert_clear_his_data : R.string.fav_alert_clear_his_data);
                    // Built at field initialisation, which runs before any click can reach this
                    // method, so it is never null here.
                    ClearConfirmListener listener = this.confirmListener;
                    ConfirmDialog alertFragment = new ConfirmDialog(this.getActivity());
                    alertFragment.message = alertClearHisData;
                    if (!TextUtils.isEmpty(null)) {
                        alertFragment.confirmText = null;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        alertFragment.cancelText = null;
                    }
                    alertFragment.setNegativeBtnClickListener(null);
                    alertFragment.setPositiveBtnClickListener(listener);
                    alertFragment.show();
                }
            } else {
                // Entering delete mode: the current tab is deselected, the strip shrinks to a
                // single ALL tab with the one-tab padding, the mode is set, the activity is told,
                // and the new button label is spoken.
                setSelectedTabView(false);
                refreshTabs(true, (int) getResources().getDimension(R.dimen.media_top_tab_size));
                setDeleteMode(true);
                if (tabListener != null) {
                    MediaLibraryActivity.enterDeleteMode(((MediaLibraryTabListener) tabListener).activity);
                }
                StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.portal_home_recycle_btn_delete_all))
                        .append(",")
                        .append(getResources().getString(R.string.media_press_talkback_delete));
                this.clearAllButton.announceForAccessibility(builder);
            }

        }
    }

    /**
     * The button label and icon are chosen from the mode and from whether the button has focus;
     * the grid update is posted as DeleteModeRunnable so it runs after the current event.
     */
    public final void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        clearAllButton.setContextText(this.getString(deleteMode ? R.string.portal_home_recycle_btn_delete_all : R.string.portal_home_recycle_btn_delete));

        if (clearAllButton.hasFocus()) {
            clearAllButton.setImageResource(deleteMode ? R.drawable.ic_delete_all_focus : R.drawable.ic_delete_media_focus);
        } else {
            clearAllButton.setImageResource(deleteMode ? R.drawable.ic_delete_all_normal : R.drawable.ic_delete_media_normal);
        }
        this.gridView.post(new HistoryDeleteModeTask(this, deleteMode));
    }

    @Override
    public final boolean hasTabsInDeleteMode() {
        // True only while a tab has focus in delete mode; canEnterTabs gives the opposite mode
        // result for the same focus.
        return tabView.hasFocusedChild() && deleteMode;
    }

    @Override
    public final boolean isTabsShown() {
        return true;
    }

    @Override
    public final boolean canEnterTabs() {
        return tabView.hasFocusedChild() && !deleteMode;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down from the tabs is blocked only when the grid is empty; otherwise false lets
                // focus move into the grid.
                if (tabView.hasFocusedChild()) {
                    boolean adapterIsEmpty = rowAdapter != null && rowAdapter.size()==0;
                    if (adapterIsEmpty) {
                        return true;
                    }
                } else if (this.isDeleteButtonFocused()) {
                    // Down from the clear button always consumes the key, moving focus to the
                    // first card when cards exist.
                    boolean adapterIsEmpty = rowAdapter != null && rowAdapter.size()==0;
                    if (!adapterIsEmpty) {
                        if (gridView != null) {
                            gridView.requestFocus();
                            gridView.setSelectedPosition(0);
                        }
                    }
                    return true;
                }
            }
            // 向右滑动拦截
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // When RtlCheck.isRtl is true, the Right and Left branches swap roles, so Right goes from
                // the clear button back to the tabs.
                if (RtlCheck.isRtl(getContext())) {
                    if (isDeleteButtonFocused()) {
                        tabView.requestFocus();
                        return true;
                    }
                } else {
                    // Right on the last tab selects that tab's view and focuses the clear button,
                    // but the key is still reported as unconsumed.
                    boolean needsRedirection = this.tabView.getSelectedPosition() == tabs.size() - 1;
                    if (tabView.hasFocusedChild() && needsRedirection) {
                        this.setSelectedTabView(true);
                        this.focusDeleteButton();
                    } else if (gridView.getFocusedChild() != null && (gridView.getSelectedPosition() + 1) % 4 == 0) {
                        return true;
                    }
                }

            }
            // 向左滑动拦截
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Mirrors the Right branch above: under RtlCheck.isRtl, Left from the last tab reaches the
                // clear button and Left in the last column is consumed.
                if (RtlCheck.isRtl(getContext())) {
                    boolean needsRedirection = this.tabView.getSelectedPosition() == tabs.size() - 1;
                    if (tabView.hasFocusedChild() && needsRedirection) {
                        this.setSelectedTabView(true);
                        this.focusDeleteButton();
                    } else if (gridView.getFocusedChild() != null && (gridView.getSelectedPosition() + 1) % 4 == 0) {
                        return true;
                    }
                } else {
                    if (isDeleteButtonFocused()) {
                        tabView.requestFocus();
                        return true;
                    }
                }

            }
        }
        return false;
    }

    @Override
    public final void setTabListener(BaseLibraryFragment.TabListener listener) {
        this.tabListener = listener;
    }

    @Override
    public final void setFocusPrefix(String focusPrefix) {
        this.focusPrefix = focusPrefix;
    }

    // 重置TabsView选中状态
    public final void setSelectedTabView(boolean isFocused) {
        // Resets the tab view's focused child and then marks the child at the selected index as
        // selected or not; non-tab children are skipped.
        int index = tabView.getSelectedPosition();
        View child = tabView.getChildAt(index);
        if (child instanceof BaseTabItemView) {
            BaseTabItemView item = (BaseTabItemView) child;
            tabView.resetFocusedChild();
            item.setViewSelected(isFocused);
        }
    }

    @Override
    public final void focusTab() {
        setSelectedTabView(true);
    }

    public final void focusDeleteButton() {
        clearAllButton.requestFocus();
    }

    public final boolean isDeleteButtonFocused() {
        return clearAllButton.isFocused();
    }

    @Override
    public final boolean onKeyPadMove(View view, boolean focusSearch) {
        // Marks the tab being moved to as selected and returns false, so the move itself still
        // goes ahead.
        if (view instanceof BaseTabItemView) {
            BaseTabItemView itemView = (BaseTabItemView) view;
            itemView.setViewSelected(true);
        }
        return false;
    }

    /**
     * paddingTop is chosen by the caller: media_top_tab_size when entering delete mode,
     * media_top_two_tab_size when leaving it.
     */
    public final void refreshTabs(boolean isDeleteMode, int paddingTop) {
        if (tabAdapter != null && tabs != null) {
            int tabCount = tabs.size();
            // The old list is cleared in place; as tabAdapter holds the same object, the adapter
            // is emptied too before the new list is handed over.
            this.tabAdapter.notifyItemMoved(initialIndex, tabCount);
            this.tabs.clear();
        }
        // Delete mode shows one ALL tab; otherwise a fresh list is fetched from the presenter,
        // which must not be null here.
        if (isDeleteMode) {
            Context context = this.getContext();
            ArrayList tabList = new ArrayList(1);
            tabList.add(new MediaLibraryTab(MediaLibraryTab.TabFlag.ALL, context.getString(R.string.all)));
            this.tabs = tabList;
        } else {
            this.tabs = (ArrayList) ((PersonalDataLoader) this.presenter).buildTabs(getContext());
        }
        if (this.tabAdapter != null) {
            this.tabAdapter.tabs = this.tabs;
            this.tabAdapter.notifyDataSetChanged();
        }
        this.tabContainer.setPadding(0, paddingTop, 0, 0);
    }

    public final class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (listScrollListener != null) {
                boolean inDeleteMode = deleteMode;
            }
        }
    }

    public final class ItemSelectedListener extends OnChildViewHolderSelectedListener {

        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            androidx.core.widget.e_2.c("position: ", position, "HistoryOrFavFragment");
            // -1 is skipped so the last real position is kept.
            if (position != -1) {
                selectedPosition = position;
            }
            Logger2.log("HistoryOrFavFragment", "Expose view : " + HistoryOrFavFragment.this.getView());
            if (HistoryOrFavFragment.this.getView() != null) {
                // Debounce: each selection cancels the pending exposure and reposts it at 300 ms,
                // so moving across five cards 100 ms apart leads to a single run 300 ms after the
                // last one.
                handler.removeCallbacks(exposeRunnable);
                handler.postDelayed(exposeRunnable, 3 * 100);
            }
            // A null child returns only after exposure has been scheduled.
            if (child == null) {
                return;
            }
            View itemView = child.itemView;
            if (itemView instanceof BaseItemView) {
                BaseItemView baseItemView = (BaseItemView) itemView;
                // Assumes every BaseItemView in this grid carries a BlockResource; any other data
                // type would make this cast throw.
                final BlockResource blockResource = (BlockResource) baseItemView.getData();
                baseItemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
                        super.onInitializeAccessibilityEvent(host, event);
                        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            StringBuilder builder = new StringBuilder();
                            // The prefix and tab text are spoken only until this resource has been
                            // focused once, because setHasFocus(true) is stored on the resource
                            // itself.
                            if (!blockResource.isHasFocus()) {
                                builder.append(focusPrefix);
                                builder.append(",").append(tabText);
                                builder.append(",");
                            }
                            builder.append(blockResource.getMediaTitle());
                            builder.append(",");
                            // The closing hint follows deleteMode at the moment of focus, giving
                            // the delete hint or the OK hint.
                            if (deleteMode) {
                                builder.append(getResources().getString(R.string.media_press_talkback_item_delete_desc));
                            } else {
                                builder.append(getResources().getString(R.string.media_press_talkback_ok));
                            }
                            host.announceForAccessibility(builder.toString());
                            event.setEventType(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                            blockResource.setHasFocus(true);
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Paging state of the list, asked by the tab strip: the page gets its whole list at once from
     * its loader, so there is never a further page to load.
     */
    public final LoadMoreState loadMoreState = new LoadMoreState();

    public final void setLoadingMore(boolean loadingMore) {
        loadMoreState.loading = loadingMore;
    }

    /** Hands the loader's whole list to the page again, which ends the load. */
    public final void loadMore() {
        ((PersonalDataLoader) presenter).setTabType(tabType);
        setLoadingMore(false);
    }

    public static final class LoadMoreState {
        public boolean loading;

        public boolean canLoadMore() {
            return false;
        }
    }

    /**
     * Positive-button listener for the clear-all dialog built in onClick.
     */
    public final ClearConfirmListener confirmListener = new ClearConfirmListener(this);
}
