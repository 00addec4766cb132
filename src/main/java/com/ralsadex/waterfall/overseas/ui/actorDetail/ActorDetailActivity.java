/*
 * Shows an actor's profile and vertical rows of that actor's works for remote-control navigation.
 * loadData reads the actor id and name from the launch intent, wires a row presenter and adapter
 * into the grid, and sends two HTTP GETs whose callbacks receive the ActorDetailPresenter, whose
 * view is this activity. Row bind and unbind events keep per-row paging info in loadedWorks up to
 * date. Moving right near the end of a full row uses that info to request the next page.
 * dispatchKeyEvent records the last key code, which the paging check reads.
 */
package com.ralsadex.waterfall.overseas.ui.actorDetail;

import device.AppConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.google.android.gms.internal.ads.h0_2;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.actor.ActorDetail;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;

import actordetail.ActorDetailPresenter;
import actordetail.ActorItemClickHandler;
import actordetail.ActorProfileCallback;
import actordetail.SelsaTroCallback;
import actordetail.ChildSelectedListener;
import actordetail.IActorDetailView;
import actordetail.MoreWorksCallback;

import analytics.AnalyticsHelper;

import app.http.HttpClientUtils;

import config.UrlConfig;

import params.QueryBuilder;

import device.ConfigValues;

import row.DataRow;

import id.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import config2.ActionFlags;

import mvp.BasePresenter;

import urls.UrlUtils;

import paging.RowPagingInfo;

import common.DateUtils;

public class ActorDetailActivity extends BaseActivity implements CustomListRowPresenter.RowEventListener, CustomListRowPresenter.RowItemSelectedListener, IActorDetailView {
  public ImageView profileImage;
  public CustomVerticalGridView worksList;
  public LinearLayout noInternetTips;
  public TextView noNetworkText;


  /**
   * When non-null, it enables the check in dispatchKeyEvent that consumes DPAD_UP on row 1.
   */
  public ActorDetail actorDetail;
  public String actorId;
  public String actorName;

  public ArrayList<DataRow> works;
  /**
   * Paging info keyed by DataRow.rowTag; loadData starts it empty.
   */
  public HashMap<String, RowPagingInfo> loadedWorks;
  public ArrayObjectAdapter worksAdapter;
  /**
   * Written on every key event before dispatch, so onChildSelected2 sees the key that moved the
   * selection.
   */
  public int lastKeyCode;

  /**
   * Logs the "app_actor" event, then passes the "id" and "name" extras that loadData reads back.
   */
  public static void start(Context context,String name,String actorId){
    AnalyticsHelper.logSimpleEvent("app_actor");
    Intent intent = new Intent(context, ActorDetailActivity.class);
    intent.putExtra("id", actorId);
    intent.putExtra("name", name);
    context.startActivity(intent);
  }


  @Override
  public final int getLayoutId() {
    return R.layout.activity_actor_detail;
  }


  @Override
  public final void loadData() {
    works = new ArrayList<>();
    loadedWorks = new HashMap<>();
    // getStringExtra yields null for a missing extra; any exception is only printed, and loading
    // goes on with whatever values were read.
    try {
      actorId = getIntent().getStringExtra("id");
      actorName = getIntent().getStringExtra("name");
    } catch (Exception e) {
      e.printStackTrace();
    }
    profileImage = findViewById(R.id.actor_profile);
    worksList = findViewById(R.id.works_list);
    noInternetTips = findViewById(R.id.no_internet_tips);
    noNetworkText = findViewById(R.id.no_network_text);

    worksList.setEnableChildRowHighLight(true);
    CustomListRowPresenter mParentPresenter = new CustomListRowPresenter();
    worksList.setVerticalSpacing(ConfigValues.Value20);
    mParentPresenter.padding = new Rect(ConfigValues.Value110, ConfigValues.Value22, ConfigValues.Value16, ConfigValues.Value20);
    mParentPresenter.rowEventListener = this;
    mParentPresenter.setOnRowItemSelectedListener(this);
    // Holds one entry per works row; the ItemBridgeAdapter below connects it to the vertical grid.
    worksAdapter = new ArrayObjectAdapter(mParentPresenter);
    ItemBridgeAdapter mParentAdapter = new ItemBridgeAdapter();
    mParentAdapter.setAdapter(worksAdapter);
    worksList.setAdapter(mParentAdapter);
    worksList.addOnChildViewHolderSelectedListener(new ChildSelectedListener());

    // request the actor profile
    ActorDetailPresenter detailPresenter = (ActorDetailPresenter) presenter;
    // The view is set before either request is sent.
    detailPresenter.view = this;
    String language = AppConfig.getInstance().language;
    QueryBuilder profileQuery = new QueryBuilder();
    profileQuery.add("id", actorId);
    profileQuery.add("zone", AppConfig.getInstance().zone);
    profileQuery.add("mode", ActionFlags.getInstance().getValue(ActionFlags.MODE));
    profileQuery.add("language", language);
    // The profile URL is the configured base plus a query of id, zone, mode flag and language.
    String profileUrl = UrlConfig.actorProfileUrl + profileQuery.build();
    Logger.d("ActorDetailPresenter", profileUrl);
    HttpClientUtils.get(profileUrl, new ActorProfileCallback(detailPresenter));

    // request the actor's works
    String worksLanguage = AppConfig.getInstance().language;
    QueryBuilder worksQuery = new QueryBuilder();
    AppConfig appConfig = AppConfig.getInstance();
    worksQuery.add("zone", appConfig.zone);
    worksQuery.add("language", worksLanguage);
    worksQuery.add("client_type", appConfig.clientType);
    worksQuery.add("actor", actorName);
    worksQuery.add("actorId", actorId);
    worksQuery.add("appName", h0_2.g());
    // The works request sends both the actor name and id together with zone, language, client type
    // and app name.
    String worksUrl = UrlConfig.selsaTroUrl + worksQuery.build();
    Logger.d("ActorDetailPresenter", worksUrl);
    HttpClientUtils.get(worksUrl, new SelsaTroCallback(detailPresenter));

    // The network check only decides which view is visible; both requests were already sent either
    // way.
    if (DateUtils.isNetworkAvailable(this)) {
      noInternetTips.setVisibility(View.GONE);
      worksList.setVisibility(View.VISIBLE);
    }else {
      noNetworkText.setText(R.string.network_error);
      noInternetTips.setVisibility(View.VISIBLE);
      worksList.setVisibility(View.GONE);
    }

  }

  @Override
  public final void onRowBound(Presenter.ViewHolder viewHolder, ArrayObjectAdapter worksAdapter, DataRow SelsaTro) {
    // The row's adapter is kept so unbind can later read how many items it holds.
    RowPagingInfo item = loadedWorks.get(SelsaTro.rowTag);
    if (item != null) {
      item.adapter = worksAdapter;
    }
  }

  @Override
  public final void onRowUnbound(Presenter.ViewHolder viewHolder) {
    if (viewHolder instanceof CustomListRowPresenter.ListRowViewHolder) {
      String tag = ((CustomListRowPresenter.ListRowViewHolder) viewHolder).rowTag;
      RowPagingInfo item = loadedWorks.get(tag);
      if (item != null) {
        // The item count is refreshed from the adapter only if one was bound; otherwise the old
        // count stays, and it becomes the next page's "from" offset.
        item.itemCount = item.adapter == null ? item.itemCount : item.adapter.size();
      }
    }
  }

  @Override
  public final void onChildSelected2(ViewGroup parent, View viewHolder, int position, long count) {
    if (parent instanceof HorizontalGridView) {
      int total = ((HorizontalGridView) parent).getAdapter().getItemCount();
      // Paging needs a row total that is a multiple of 10 and a position past 7; e.g. a total of
      // 23 means a short last page, so nothing loads.
      if ((total % 10 != 0) || (position <= 7)) return;
      // With total 20, positions 17 to 19 qualify; the loading flag stops a second request while
      // one is pending.
      if (position >= (total - 3) && !((ActorDetailPresenter) presenter).loading) {
        if (lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
          int currentPosition = worksList.getSelectedPosition();
          // Guards against a selected row index past the end of works.
          if (currentPosition < works.size()) {
            String tag = works.get(currentPosition).rowTag;
            RowPagingInfo item = loadedWorks.get(tag);
            if (item != null) {
              int currentFrom = item.itemCount;
              // The count comes from the last unbind, so e.g. itemCount 20 sends from=20 with a
              // fixed to of 20, while 15 stops here.
              if (currentFrom % 10 != 0) return;
              // load the next page of works
              ActorDetailPresenter detailPresenter = (ActorDetailPresenter) presenter;
              String code = item.code;
              String language = AppConfig.getInstance().language;
              detailPresenter.loading = true;
              QueryBuilder query = new QueryBuilder();
              AppConfig appConfig = AppConfig.getInstance();
              query.add("actor", actorName);
              query.add("code", code);
              query.addInt("from", currentFrom);
              query.addInt("to", 20);
              query.add("actorId", actorId);
              query.add("language", language);
              query.add("zone", appConfig.zone);
              query.add("clientType", appConfig.clientType);
              query.add("appName", h0_2.g());
              String url = UrlConfig.actorMoreWorksUrl + query.build();
              Logger.d("ActorDetailPresenter",
                  android.support.v4.media.e_2.a("load more works = ").append(UrlUtils.describe(url)).toString());
              // The row's code is passed to the callback along with the presenter.
              HttpClientUtils.get(url, new MoreWorksCallback(detailPresenter, code));
            }
          }
        }
      }
    }
  }

  @Override
  public final void onChildPresenterAdded(Presenter mPresenter, int position) {
    // Each BaseItemPresenter added to a row gets a click handler bound to this activity.
    if (mPresenter instanceof BaseItemPresenter) {
      ((BaseItemPresenter) mPresenter).setItemClickListener(new ActorItemClickHandler(this));
    }
  }

  @Override
  public final boolean dispatchKeyEvent(KeyEvent event) {
    lastKeyCode = event.getKeyCode();
    // Once actorDetail is set and row 1 is selected, DPAD_UP returns true and is consumed, so
    // super never sees it; all other keys reach super.
    boolean isProduction = actorDetail != null && worksList.getSelectedPosition() == 1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
    return isProduction || super.dispatchKeyEvent(event);
  }

  @Override
  public final BasePresenter createPresenter() {
    // Supplies the presenter that loadData and the paging code cast to ActorDetailPresenter.
    return new ActorDetailPresenter();
  }
}
