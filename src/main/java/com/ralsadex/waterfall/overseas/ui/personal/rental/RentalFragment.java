/*
 * Lists rental entries in a horizontal grid, with separate empty, not-logged-in, error and loading
 * views. reloadData clears the grid, hides every state view, starts the loading animation and
 * hands a LoadRentalTask built on the RentalHolder presenter to TaskExecutor. A reload happens on
 * every resume and whenever the account listener registered in onCreate reports success. A click
 * on a card reaches onItemClick through the item presenter, which opens the media detail screen
 * for that rental.
 */
package com.ralsadex.waterfall.overseas.ui.personal.rental;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.SinglePresenterSelector;

import app.usercenter.AccountListener;
import app.usercenter.UserServiceHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.uicompat.TCLButton;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.pay.RentalData;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.personal.BaseLibraryFragment;

import mvp.BasePresenter;

import rental.support.FragmentRef;
import rental.support.LoginClickListener;
import rental.support.RentalHolder;

import task.LoadRentalTask;

import id.Logger;
import util.TaskExecutor;

import java.util.List;

public class RentalFragment extends BaseLibraryFragment implements FragmentRef, AccountListener, BaseItemPresenter.OnItemClickListener {

    public static final int INITIAL_INDEX = 0;

    public HorizontalGridView gridView;
    public View emptyView;
    public View noLoginView;
    public View errorView;
    public LottieAnimationView loadingView;
    public ArrayObjectAdapter adapter;
    public List<RentalData> rentalList;

    @Override
    public final BasePresenter createPresenter() {
        // reloadData casts the presenter back to RentalHolder, so this factory must keep returning
        // that type.
        return new RentalHolder(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rental;
    }

    /**
     * Acts only while the loading view is visible, and stops the animation before hiding it.
     */
    public final void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initViews(View rootView) {
        Logger.log("RentalFragment", "initView");
        gridView = rootView.findViewById(R.id.grid);

        emptyView = rootView.findViewById(R.id.empty_view);
        noLoginView = rootView.findViewById(R.id.no_login_view);
        errorView = rootView.findViewById(R.id.error_view);
        TCLButton loginView = rootView.findViewById(R.id.login);
        // The login button's listener holds a reference to this fragment.
        loginView.setOnClickListener(new LoginClickListener(this));
        loadingView = rootView.findViewById(R.id.loading_view);
        // Every grid item is presented by RentalItemPresenter.
        adapter = new ArrayObjectAdapter(new SinglePresenterSelector(new RentalItemPresenter()));
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(adapter);
        // Each presenter the bridge adapter registers gets this fragment as its item click
        // listener; this is how a card click reaches onItemClick.
        itemBridgeAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onAddPresenter(Presenter presenter, int type) {
                super.onAddPresenter(presenter, type);
                if (presenter instanceof BaseItemPresenter) {
                    ((BaseItemPresenter) presenter).setItemClickListener(RentalFragment.this);
                }
            }
        });
        gridView.setAdapter(itemBridgeAdapter);
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        // Returning false leaves every key event to other handlers.
        return false;
    }

    @Override
    public void setOnGridChildViewSelectedListener(OnChildViewHolderSelectedListener listener) {

    }

    /**
     * The rental page reports no focusable header, no auto-scroll, no header and 0 columns to the
     * base library fragment.
     */
    @Override
    public final boolean isHeaderFocusable() {
        return false;
    }

    @Override
    public final boolean isAutoScroll() {
        return false;
    }

    @Override
    public final boolean hasHeader() {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 0;
    }

    @Override
    public final void onHeaderShow() {

    }

    @Override
    public final void onHeaderHide() {

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("RentalFragment", "onCreate");
        // The listener is registered here and removed in onDestroy, so account callbacks reach the
        // fragment between creation and destruction.
        UserServiceHolder.getInstance().addAccountListener(getContext(), this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list each time the fragment comes back into
        // view.
        reloadData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.log("RentalFragment", "onDestroy");
        UserServiceHolder.getInstance().removeAccountListener(getContext(), this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.log("RentalFragment", "onDestroyView");
    }

    /**
     * Requires initViews and createPresenter to have run, because adapter, gridView and presenter
     * are used without null checks. The grid is emptied in three steps (adapter items, attached
     * child views, adapter refresh) and all four state views are hidden. This means no stale cards
     * or messages remain under the loading animation. The load is then handed to TaskExecutor with
     * the holder and the value 2.
     */
    public final void reloadData() {
        adapter.clear();
        gridView.removeAllViews();
        gridView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        if (loadingView != null) {
            loadingView.playAnimation();
            loadingView.setVisibility(View.VISIBLE);
        }
        RentalHolder holder = (RentalHolder) presenter;
        TaskExecutor.execute(new LoadRentalTask(holder, 2));
    }

    /**
     * Leaves only the empty view visible and stops the loading animation.
     */
    public final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public final void onItemClick(Object item) {
        // The cast assumes the clicked item is a RentalData.
        RentalData rental = (RentalData) item;
        Context context = getContext();
        Intent intent = new Intent(context, MediaDetailActivity.class);
        // The detail screen gets an empty extra_id and identifies the title by extra_media_id. The
        // from extra is fixed at 3 and the poster size at 180 by 320.
        intent.putExtra("extra_id", "");
        intent.putExtra("extra_media_id", rental.getVideoId());
        intent.putExtra("extra_is_waterfall", rental.isWaterfall());
        intent.putExtra("extra_is_from_search", false);
        intent.putExtra("extra_poster_url", rental.getPoster());
        intent.putExtra("extra_big_img_url", rental.getVideoBigImgUrl());
        intent.putExtra("extra_media_level", rental.getLevel());
        intent.putExtra("license_id", rental.getCpLicenseId());
        intent.putExtra("license_name", rental.getLicenseName());
        intent.putExtra("from", 3);
        intent.putExtra("extra_poster_width", 180);
        intent.putExtra("extra_poster_height", 320);
        context.startActivity(intent);
    }

    @Override
    public final void onSuccess() {
        // A successful account callback re-runs the whole loading sequence.
        reloadData();
    }

    /**
     * An account failure leaves the current view state unchanged.
     */
    @Override
    public final void onFailure() {

    }
}
