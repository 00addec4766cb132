/*
 * Builds analytics event maps and passes them to DataReport.custReport. Each event id constant is
 * paired with an ordered key array, and getKeysByReportId maps the id to that array. report then
 * zips the array with the caller's positional values and adds the id, the device brand and the
 * channel from AppConfig. Callers must pass exactly as many values as the array has keys, in the
 * array's order; otherwise nothing is sent and only a log line is written. A new event needs an id
 * constant, a key array and a case in getKeysByReportId.
 */
package com.ralsadex.waterfall.overseas.bi;

import android.text.TextUtils;

import bi.com.tcl.bi.DataReport;

import com.ralsadex.waterfall.overseas.LauncherApp;

import device.AppConfig;

import id.Logger;

import java.util.HashMap;

/**
 * 埋点事件上报
 */
public class Reporter {
  public static final String TAG = "Reporter";

  /**
   * Shared value strings that callers can pass as positional values, such as outcome results and
   * pay kinds.
   */
  public static final class VALUES {
    public static final String SUCCESS = "successful";
    public static final String FAIL = "failure";

    public static final String PAY_INFO_BUY = "buy";
    public static final String PAY_INFO_FREE = "free";
    public static final String PAY_INFO_MONTH_SUBS = "monthSubscribe";
    public static final String PAY_INFO_YEAR_SUBS = "yearSubscribe";
    public static final String PAY_INFO_RENT = "rent";

  }

  // 从详情页应用启动
  public static final String VALUE_START_FROM_VIDEO_DETAILS_APP = "videoDetailsApp";

  /**
   * Holds the event id in every map. report writes it after the positional pairs, so it wins over
   * any same-named key.
   */
  public static final String KEY_ID = "type";
  public static final String KEY_VV_TYPE = "vvType";

  public static final String KEY_TAB_ID = "tabId";
  public static final String KEY_TAB_NAME = "tabName";
  public static final String KEY_COLUMN_ID = "columnId";
  public static final String KEY_COLUMN_NAME = "columnName";
  public static final String KEY_ROW_ID = "rowId";
  public static final String KEY_ROW_NAME = "rowName";
  public static final String KEY_BLOCK_ID = "blockId";
  public static final String KEY_BLOCK_POS = "blockPosition";
  public static final String KEY_MODULE_ID = "moduleId";
  public static final String KEY_MODULE_NAME = "moduleName";
  public static final String KEY_TOP_SCREEN = "topScreen";
  public static final String KEY_TAB_TITLE = "tabTitle";

  public static final String KEY_VIDEO_ID = "videoId";
  public static final String KEY_VIDEO_NAME = "videoName";
  public static final String KEY_CONTENT_NAME = "contentName";
  public static final String KEY_CONTENT_ID = "contentId";
  public static final String KEY_EX_CONTENT_ID = "exContentId";
  public static final String KEY_EX_CONTENT_NAME = "exContentName";
  public static final String KEY_CP_ID = "cpId";
  public static final String KEY_CP_NAME = "cpName";
  public static final String KEY_PLAY_DURATION = "playLength";
  public static final String KEY_VIDEO_DURATION = "videoLength";
  public static final String KEY_PLAYER_DURATION = "playDuration";
  public static final String KEY_MEDIA_TYPE = "mediaType";

  public static final String KEY_LIST_NAME = "listName";
  public static final String KEY_PAGE_NAME = "pageName";
  public static final String KEY_PAGE_SOURCE = "pageSource";

  /**
   * Its key array is declared at the end of the class. Static fields are initialized before any
   * method call, so the later declaration still works for getKeysByReportId.
   */
  public static final String ID_BURIED_POINT_UNIQUE_UP_FOCUS = "3E80A612DB";

  public static final String KEY_CONTENT_ID_WEB = "contentIdWeb"; //Web网页ID, 无则为空
  public static final String KEY_CONTENT_TITLE_WEB = "contentTitleWeb";//Web网页标题, 无则为空
  public static final String KEY_WEB_NAME = "webName";// web网页名称, 无则为空
  public static final String KEY_EPISODE_EX_CONTENT = "episodeExContent";// 剧集左海报, 无则为空
  public static final String KEY_EPISODE_NAME = "episodeName";// 剧集名称, 无则为空
  public static final String KEY_VIDEO_DETAILS = "videoDetails";// 播放器显示视频详情, 无则为空
  public static final String KEY_REC_HIT_LABEL = "recommendedHitLabel";// 门户播放推荐命中标签
  public static final String KEY_REC_VIDEO_TITLE = "recommendedMainVideo";// 门户播放推荐主视频
  public static final String KEY_START_FROM = "source";// 启动来源

  //EPG数据埋点
  public static final String KEY_CATEGORY_CLOUD = "categoryCloud";
  public static final String KEY_CATEGORY_SHOWN = "categoryDevice";
  public static final String KEY_EPG_CHANNEL_ID = "EPGChannelId";
  public static final String KEY_CHANNEL_NAME = "channelName";
  /**
   * In none of the key arrays. report fills it from AppConfig, so callers never supply it; EPG
   * events use KEY_EPG_CHANNEL_ID instead.
   */
  public static final String KEY_CHANNEL_ID = "channelId";

  /**
   * 用户进入应用，上报启动来源
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_USER_IN = "344C65C889";
  /**
   * One key, so report(ID_BURIED_POINT_UNIQUE_SIGN_USER_IN, source) takes exactly one value.
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_START_APP = {KEY_START_FROM};

  //*****************************************门户*******************************************************
  /**
   * 页面曝光
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_PAGE_EXPOSE = "3240B61157";
  /**
   * Twelve keys, so a page exposure needs twelve values in this order: tab id first and web name
   * last.
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_PAGE_EXPOSE = {
      KEY_TAB_ID, KEY_TAB_NAME, KEY_COLUMN_ID, KEY_COLUMN_NAME,
      KEY_EX_CONTENT_ID, KEY_EX_CONTENT_NAME, KEY_TOP_SCREEN, KEY_PAGE_NAME, KEY_PAGE_SOURCE,
      KEY_CONTENT_ID_WEB, KEY_CONTENT_TITLE_WEB, KEY_WEB_NAME};

  /**
   * 推荐位曝光
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_RECOMMEND_EXPOSE = "375DB893B8";
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_RECOMMEND_EXPOSE = {
      KEY_TAB_ID, KEY_TAB_NAME, KEY_COLUMN_ID, KEY_COLUMN_NAME, KEY_TOP_SCREEN,
      KEY_EX_CONTENT_ID, KEY_EX_CONTENT_NAME, KEY_REC_VIDEO_TITLE, KEY_REC_HIT_LABEL,
      KEY_PAGE_NAME, KEY_PAGE_SOURCE};

  /**
   * 专区点击埋点
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_SUBJECT_CLICK = "30BB52C155";
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_SUBJECT_CLICK = {
      KEY_MODULE_ID, KEY_MODULE_NAME, KEY_VIDEO_ID, KEY_VIDEO_NAME,
      KEY_BLOCK_ID, KEY_CP_ID, KEY_CP_NAME};

  /**
   * 专区曝光埋点
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_SUBJECT_EXPOSE = "3983C1BD67";
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_SUBJECT_EXPOSE = {
      KEY_MODULE_ID, KEY_MODULE_NAME, KEY_EX_CONTENT_ID, KEY_EX_CONTENT_NAME};

  /**
   * 用户进入播放器时上报
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_START_PLAYER = "3E30BEF885";
  /**
   * Eighteen keys, running from tab id to block position. A call with seventeen or nineteen values
   * is dropped by report.
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_START_PLAYER = {
      KEY_TAB_ID, KEY_TAB_NAME, KEY_COLUMN_ID, KEY_COLUMN_NAME, KEY_TOP_SCREEN,
      KEY_CP_ID, KEY_CP_NAME,
      KEY_CONTENT_ID, KEY_CONTENT_NAME,
      KEY_MEDIA_TYPE, KEY_VV_TYPE,
      KEY_PAGE_NAME, KEY_PAGE_SOURCE,
      KEY_MODULE_ID, KEY_MODULE_NAME,
      KEY_REC_VIDEO_TITLE, KEY_REC_HIT_LABEL,
      KEY_BLOCK_POS};

  /**
   * 用户点击海报时上报
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_POSTER_CLICK = "367F7B5A6D";
  /**
   * A separate event from ID_BURIED_POINT_UNIQUE_SIGN_USER_CLICK_POSTER with its own id. It takes
   * fourteen values in a different order, so values built for one cannot be reused for the other.
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_POSTER_CLICK = {
      KEY_TAB_ID, KEY_TAB_NAME, KEY_COLUMN_ID, KEY_COLUMN_NAME,
      KEY_BLOCK_POS,
      KEY_CONTENT_ID, KEY_CONTENT_NAME,
      KEY_CP_ID, KEY_CP_NAME,
      KEY_TOP_SCREEN,
      KEY_REC_VIDEO_TITLE, KEY_REC_HIT_LABEL,
      KEY_PAGE_NAME, KEY_PAGE_SOURCE};

  /**
   * 用户点击海报时上报
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_USER_CLICK_POSTER = "36D766EB06";
  /**
   * Sixteen keys. Unlike the other poster click array, it adds media type and the three web keys
   * and has no recommendation keys.
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_USER_CLICK_POSTER = {
      KEY_TAB_ID, KEY_TAB_NAME, KEY_COLUMN_ID, KEY_COLUMN_NAME,
      KEY_TOP_SCREEN,
      KEY_CP_ID, KEY_CP_NAME,
      KEY_CONTENT_ID, KEY_CONTENT_NAME,
      KEY_MEDIA_TYPE,
      KEY_PAGE_NAME, KEY_PAGE_SOURCE,
      KEY_BLOCK_POS,
      KEY_CONTENT_ID_WEB, KEY_CONTENT_TITLE_WEB, KEY_WEB_NAME};

  /**
   * 内容详情页曝光
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_MEDIA_DETAIL_EXPOSE = "3A0914D1B9";
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_MEDIA_DETAIL_EXPOSE = {
      KEY_TAB_ID, KEY_TAB_NAME, KEY_COLUMN_ID, KEY_COLUMN_NAME,
      KEY_TOP_SCREEN,
      KEY_CP_ID, KEY_CP_NAME,
      KEY_CONTENT_ID, KEY_CONTENT_NAME,
      KEY_MEDIA_TYPE,
      KEY_PAGE_SOURCE, KEY_PAGE_NAME,
      KEY_BLOCK_POS};

  /**
   * 内容详情页剧集曝光
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_EXPOSE = "30D408FD6D";
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_EXPOSE = {
      KEY_CONTENT_NAME, KEY_CP_NAME,
      KEY_LIST_NAME,
      KEY_EPISODE_EX_CONTENT, KEY_VIDEO_DETAILS};

  /**
   * 退出播放器埋点事件
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_EXIT_PLAYER = "37D4D2709E";
  /**
   * Twenty-one keys. The three duration keys map to distinct wire names (playLength, videoLength
   * and playDuration), so their values must not be swapped.
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_EXIT_PLAYER = {
      KEY_TAB_ID, KEY_TAB_NAME, KEY_COLUMN_ID, KEY_COLUMN_NAME,
      KEY_TOP_SCREEN,
      KEY_CP_ID, KEY_CP_NAME,
      KEY_CONTENT_ID, KEY_CONTENT_NAME,
      KEY_PLAY_DURATION, KEY_VIDEO_DURATION, KEY_PLAYER_DURATION,
      KEY_MEDIA_TYPE,
      KEY_VV_TYPE,
      KEY_PAGE_NAME, KEY_PAGE_SOURCE,
      KEY_REC_VIDEO_TITLE, KEY_REC_HIT_LABEL,
      KEY_MODULE_ID, KEY_MODULE_NAME,
      KEY_BLOCK_POS};

  /**
   * 内容详情页选集点击时上报
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_CLICK = "37754C13DA";
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_CLICK = {
      KEY_CONTENT_NAME, KEY_CP_NAME,
      KEY_EPISODE_NAME, KEY_LIST_NAME,//用户点击选集列表对应剧集名称，选集列表名,无则为空
      KEY_VIDEO_ID, KEY_VIDEO_DETAILS};

  /**
   * EPG点击
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_EPG_CLICK = "31151CA327";
  /**
   * Same keys as the EPG exposure array, but a separate array, so editing one leaves the other
   * unchanged.
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_EPG_CLICK = {
      KEY_CATEGORY_CLOUD, KEY_CATEGORY_SHOWN,
      KEY_EPG_CHANNEL_ID, KEY_CHANNEL_NAME,
      KEY_CP_ID, KEY_CP_NAME};

  /**
   * EPG曝光
   */
  public static final String ID_BURIED_POINT_UNIQUE_SIGN_EPG_EXPOSE = "35F4B7BCFD";
  public static final String[] KEY_BURIED_POINT_UNIQUE_SIGN_EPG_EXPOSE = {
      KEY_CATEGORY_CLOUD, KEY_CATEGORY_SHOWN,
      KEY_EPG_CHANNEL_ID, KEY_CHANNEL_NAME,
      KEY_CP_ID, KEY_CP_NAME};

  /*************************************** 方法 ******************************************************/
  public static void report(String id, String... values) {
    // A null array passed as the varargs returns silently. Calling with no values gives an empty
    // array instead, which reaches the count check and is logged.
    if (TextUtils.isEmpty(id) || values == null) {
      return;
    }

    // id is non-empty here, so the String switch in getKeysByReportId never receives null from
    // this path.
    String[] keys = getKeysByReportId(id);

    // Count must match exactly. For example, ID_BURIED_POINT_UNIQUE_SIGN_USER_IN with two values
    // gives 1 != 2, and the event is dropped. An unknown id also lands in the else branch, because
    // keys is null.
    if (keys != null && keys.length == values.length) {
      HashMap<String, String> params = new HashMap<>();
      // Pairs by index, so values[i] goes under keys[i]. Null elements are stored as null values
      // in the HashMap.
      for (int i = 0; i < keys.length; i++) {
        params.put(keys[i], values[i]);
      }

      // Added after the loop so these fields always override a positional entry with the same key.
      params.put(KEY_ID, id);
      // Both spellings name the same imported device.AppConfig. Brand and channel are read fresh
      // on every call.
      String channel = device.AppConfig.getInstance().channelId;
      String devBrand = AppConfig.getInstance().deviceBrand;
      params.put("brand", devBrand);
      params.put(KEY_CHANNEL_ID, channel);
      // Logs the full map under a tag other than TAG.
      Logger.log("ReporterUtil", "report map===>" + params);
      DataReport.custReport(params);
    } else {
      // Only the id is logged, not the values or the expected count.
      Logger.log(TAG, "error params count - " + id);
    }
  }

  public static String[] getKeysByReportId(String id) {
    // Each of the fifteen id constants has one case. Case labels must be distinct constants, so
    // two ids with the same string would not compile. A null id throws NullPointerException,
    // because switching on a null String does.
    switch (id) {
      case ID_BURIED_POINT_UNIQUE_SIGN_USER_IN:
        return KEY_BURIED_POINT_UNIQUE_SIGN_START_APP;
      case ID_BURIED_POINT_UNIQUE_SIGN_PAGE_EXPOSE:
        return KEY_BURIED_POINT_UNIQUE_SIGN_PAGE_EXPOSE;
      case ID_BURIED_POINT_UNIQUE_SIGN_RECOMMEND_EXPOSE:
        return KEY_BURIED_POINT_UNIQUE_SIGN_RECOMMEND_EXPOSE;
      case ID_BURIED_POINT_UNIQUE_SIGN_SUBJECT_CLICK:
        return KEY_BURIED_POINT_UNIQUE_SIGN_SUBJECT_CLICK;
      case ID_BURIED_POINT_UNIQUE_SIGN_SUBJECT_EXPOSE:
        return KEY_BURIED_POINT_UNIQUE_SIGN_SUBJECT_EXPOSE;
      case ID_BURIED_POINT_UNIQUE_SIGN_POSTER_CLICK:
        return KEY_BURIED_POINT_UNIQUE_SIGN_POSTER_CLICK;
      case ID_BURIED_POINT_UNIQUE_SIGN_MEDIA_DETAIL_EXPOSE:
        return KEY_BURIED_POINT_UNIQUE_SIGN_MEDIA_DETAIL_EXPOSE;
      case ID_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_CLICK:
        return KEY_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_CLICK;
      case ID_BURIED_POINT_UNIQUE_SIGN_START_PLAYER:
        return KEY_BURIED_POINT_UNIQUE_SIGN_START_PLAYER;
      case ID_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_EXPOSE:
        return KEY_BURIED_POINT_UNIQUE_SIGN_MEDIA_COLLECT_EXPOSE;
      case ID_BURIED_POINT_UNIQUE_SIGN_EXIT_PLAYER:
        return KEY_BURIED_POINT_UNIQUE_SIGN_EXIT_PLAYER;
      case ID_BURIED_POINT_UNIQUE_SIGN_EPG_EXPOSE:
        return KEY_BURIED_POINT_UNIQUE_SIGN_EPG_EXPOSE;
      case ID_BURIED_POINT_UNIQUE_SIGN_USER_CLICK_POSTER:
        return KEY_BURIED_POINT_UNIQUE_SIGN_USER_CLICK_POSTER;
      case ID_BURIED_POINT_UNIQUE_SIGN_EPG_CLICK:
        return KEY_BURIED_POINT_UNIQUE_SIGN_EPG_CLICK;
      case ID_BURIED_POINT_UNIQUE_UP_FOCUS:
        // This returns an array declared after the method. That is valid because it is initialized
        // when the class loads.
        return KEY_BURIED_POINT_UNIQUE_UP_FOCUS;
    }
    // Reached for any id without a case. report treats this the same as a count mismatch.
    return null;
  }

  /**
   * up导航焦点上报
   */
  public static final String[] KEY_BURIED_POINT_UNIQUE_UP_FOCUS = {
      KEY_CONTENT_ID_WEB, KEY_CONTENT_TITLE_WEB, KEY_WEB_NAME,
      KEY_TAB_ID, KEY_TAB_TITLE,
      KEY_ROW_NAME, KEY_ROW_ID,
      KEY_PAGE_NAME};

}
