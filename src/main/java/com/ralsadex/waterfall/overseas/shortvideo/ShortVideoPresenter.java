/*
 * Runs a paged short-video feed and the player that shows it. The constructor restores the last
 * watched page and offset from the "short_video" preferences. loadPage picks a page number and
 * hands a VideoLoadTask, with this presenter as its loader, to TaskExecutor. requestVideoPage
 * posts the request and passes the parsed response to onVideosLoaded, which appends the videos to
 * the shared list, records each page's size and response in PageState, and hands the videos to the
 * fragment. The volatile loading flag keeps two loads from overlapping. When the server reports a
 * different video package id, the cache, the list and the page state are wiped and page 1 is
 * fetched again.
 */
package com.ralsadex.waterfall.overseas.shortvideo;

import device.AppConfig;

import logging.LogHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.base.BasePlayer2;

import app.http.HttpClientUtils;

import app.player.holder.VideoPlayerHolder;

import mvp.BasePresenter;

import com.google.android.gms.internal.ads.s52;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideo;
import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideoResponse;
import com.ralsadex.waterfall.overseas.httpApi.request.ShortVideoRequest;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import config.UrlConfig;

import id.Logger;
import id.SpUtils;
import util.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import database.OrderDbHelper;

import helper.JsonParser;

import feed.PageState;
import feed.PlayerHolder;
import feed.VideoLoadTask;

public final class ShortVideoPresenter extends BasePresenter implements VideoLoadTask.PageLoader {
    private static final String TAG = "ShortVideoPresenter";
    public ShortVideoView view;
    /**
     * Set by loadPage just before it submits a task and cleared by both onVideosLoaded and
     * requestVideoPage; while it is true, loadPage returns without doing anything.
     */
    public volatile boolean loading = false;
    /**
     * Holds every loaded page in the order it arrived. Indexes from the player holder point into
     * this list, in getCurrentVideo and playVideoAt.
     */
    public ArrayList<ShortVideo> videos = new ArrayList<>(20);
    /**
     * Copied from the server's has-next flag. resumeOrReplay checks it to decide whether the feed
     * is a single looping page.
     */
    public volatile boolean hasMore = true;
    /**
     * Counts the loads that loadPage has started.
     */
    public volatile int requestCount = 0;
    /**
     * The last video package id seen. While it is empty, any package is accepted; a different
     * non-empty id causes a full reset in onVideosLoaded.
     */
    public String packageId;
    /**
     * Created on first use and then reused, with page number, size and tab set again before each
     * post.
     */
    public ShortVideoRequest request;

    public s52 reporter = new s52();
    public PlayerHolder playerHolder;
    public PageState pageState = new PageState();

    public ShortVideoPresenter() {
        // restore the last watched page and offset
        SharedPreferences sharedPreferences = LauncherApp.getInstance().application.getSharedPreferences("short_video", Context.MODE_PRIVATE);
        // -1 means no page was saved; loadPage treats a current page of -1 as the first load. For
        // example, a saved page_num of 3 gives current page 3, next page 4 and lastPage 3.
        int lastPageNum = sharedPreferences.getInt("page_num", -1);
        PageState state = this.pageState;
        state.current.pageNum = lastPageNum;
        state.setNextPage(lastPageNum + 1);
        PageState state1 = this.pageState;
        state1.lastPage = lastPageNum;
        state1.offset = sharedPreferences.getInt("page_offset", 0);
        PageState state2 = this.pageState;
        // A negative saved offset is clamped to 0, so the fragment never resumes before the start
        // of a page.
        if (state2.offset < 0) {
            state2.offset = 0;
        }
        LogHelper.appendAndLog(e_2.a("Last watched info = ").append(this.pageState.current.pageNum).append(" | "),
                this.pageState.offset, TAG);
    }

    /**
     * pageNum is the page that was requested, fromCache marks videos restored locally rather than
     * fetched, and turnPage tells the method to record the result in the "next" page slot.
     */
    public final void onVideosLoaded(ShortVideoResponse info, int pageNum, boolean fromCache, int tabId, boolean turnPage) {
        List<ShortVideo> videos;
        LogHelper.appendAndLog(e_2.a("Current listener : ").append(this.view).append(" is cache : ").append(fromCache)
                .append(" | "), pageNum, TAG);

        if (this.view != null) {
            // Only the response code "100000" counts as success. A null response or any other code
            // is passed to the fragment as a null list, so it can show the load failure.
            if (info == null || !TextUtils.equals(info.getCode(), "100000")) {
                ShortVideoView shortVideoView = this.view;
                if (shortVideoView != null) {
                    ((ShortVideoFragment) shortVideoView).loadVideos(null, pageNum, false, false, false);
                }
            } else {
                ShortVideoResponse.ShortVideoData data = info.getData();
                info.setTabId(tabId);
                if (data != null) {
                    videos = data.getVideos();
                    hasMore = data.isHasNext();

                    LogHelper.appendAndLog(e_2.a("is has more videos ? "), hasMore, TAG);
                    // For cached data the size is recorded on the current slot if the page numbers
                    // match, and on the next slot otherwise. The fragment is then told to load at
                    // lastPage, the restored page, rather than at pageNum.
                    if (fromCache) {
                        if (videos != null) {
                            markLikedVideos(videos);

                            this.videos.addAll(videos);
                            PageState pageState = this.pageState;
                            int size = videos.size();
                            PageState.PageInfo pageInfo = pageState.current;
                            // For example, with current page 3 and a cached page 3 of 10 videos,
                            // current.size becomes 10; a cached page 4 would set next.size to 10
                            // instead.
                            if (pageInfo.pageNum == pageNum) {
                                pageInfo.size = size;
                            } else {
                                pageState.next.size = size;
                            }

                            setVideoPageInfo(videos, pageNum, videos.size());
                        }
                        // When no more pages exist, the next page wraps back to 1, so the feed
                        // starts again from the beginning.
                        if (!hasMore) {
                            this.pageState.setNextPage(1);
                        }
                        // The cached package id is adopted without comparison. A later network
                        // response carrying a different id will therefore trigger the reset
                        // branch.
                        this.packageId = data.getVideoPackageId();
                        Log.v(TAG, "cached package id : " + this.packageId);

                        this.pageState.current.response = info;
                        ShortVideoView shortVideoView = this.view;
                        if (shortVideoView != null) {
                            ShortVideoFragment fragment = (ShortVideoFragment) shortVideoView;

                            LogHelper.appendAndLog(e_2.a("Cached short video loaded "),
                                    ((ShortVideoPresenter) fragment.presenter).pageState.lastPage, "ShortVideoFragment");
                            fragment.loadVideos(videos, ((ShortVideoPresenter) fragment.presenter).pageState.lastPage,
                                    true, false, false);
                        }
                    } else {
                        Log.v(TAG, "package id : " + this.packageId + " | " + data.getVideoPackageId());
                        // A network response is accepted when no package id is known yet or when
                        // its id equals the stored one.
                        if (TextUtils.isEmpty(this.packageId) || TextUtils.equals(this.packageId, data.getVideoPackageId())) {
                            Log.v(TAG, "Video loaded, current page info " + this.pageState);
                            if (!isVideoListEmpty()) {
                                PageState.PageInfo nextPageInfo = this.pageState.next;
                                // This drops responses that arrive twice or late. When the list
                                // already has videos, the page is added only if it is the expected
                                // next page and that slot is still empty. For example, with next=4
                                // and size 0, page 4 is accepted; if next.size is already 10, it
                                // is dropped.
                                if (nextPageInfo.pageNum != pageNum || nextPageInfo.size != 0) {
                                    Log.v(TAG, "New page videos has been loaded and added : " + pageNum);
                                    this.loading = false;
                                    return;
                                }
                            }
                            if (videos != null) {
                                markLikedVideos(videos);
                                this.videos.addAll(videos);
                                // When turning a page, the response and size always go into the
                                // next slot, whatever pageNum says.
                                if (turnPage) {
                                    PageState pageState = this.pageState;
                                    pageState.next.response = info;
                                    int size = videos.size();
                                    pageState.next.size = size;
                                } else {
                                    PageState pageState4 = this.pageState;
                                    PageState.PageInfo pageInfo3 = pageState4.current;
                                    // Without a page turn, the response is stored on whichever
                                    // slot has this page number. The size goes to current if that
                                    // matches and to next in every other case.
                                    if (pageInfo3.pageNum == pageNum) {
                                        pageInfo3.response = info;
                                    } else if (pageState4.next.pageNum == pageNum) {
                                        Logger.log("ShortVideoPage", "save next");
                                        pageState4.next.response = info;
                                    }
                                    PageState pageState5 = this.pageState;
                                    int size = videos.size();
                                    PageState.PageInfo pageInfo4 = pageState5.current;
                                    if (pageInfo4.pageNum == pageNum) {
                                        pageInfo4.size = size;
                                    } else {
                                        pageState5.next.size = size;
                                    }
                                }
                                setVideoPageInfo(videos, pageNum, videos.size());
                            }

                            ShortVideoView shortVideoView = this.view;
                            if (shortVideoView != null) {
                                PageState pageState6 = this.pageState;
                                int currentPage = pageState6.current.pageNum;
                                int nextPage = pageState6.next.pageNum;
                                // This detects a wrap-around, where current is greater than next
                                // and both are positive. For example, current 5 and next 1 (after
                                // hasMore went false) gives true.
                                boolean pageWrapped = currentPage > nextPage && currentPage > 0 && nextPage > 0;
                                ((ShortVideoFragment) shortVideoView).loadVideos(videos, pageNum, false, pageWrapped, turnPage);
                            }
                        } else {
                            Log.v(TAG, "Media package has been changed");
                            // The new id is stored before the refetch, so the response for page 1
                            // passes the package check above.
                            this.packageId = data.getVideoPackageId();
                            clearCache();
                            this.videos.clear();
                            // Passing true sets next back to page 1, and the request on the
                            // following line fetches it with turnPage set. That request runs on
                            // this same thread and calls onVideosLoaded again before this call
                            // finishes.
                            resetPageState(true);
                            requestVideoPage(this.pageState.next.pageNum, tabId, true);
                        }
                    }
                }
            }
        }

        // Cleared on every path that reaches here, including a null view or a failed response.
        this.loading = false;
    }

    public final void clearCache() {
        // Deletes the "svCache" entry under the app cache directory. A failed delete is only
        // printed.
        String targetFilePath = LauncherApp.getInstance().application.getCacheDir() + "/svCache";
        File svCache = new File(targetFilePath);
        try {
            svCache.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor preferenceEditor = SpUtils.getEditor(LauncherApp.getInstance().application, "short_video");
        if (preferenceEditor != null) {
            // Resets the saved page to -1 and the offset to 0, so the next presenter starts with a
            // first load. commit writes synchronously.
            preferenceEditor.putInt("page_num", -1).putInt("page_offset", 0).commit();
        }
    }

    public final int getCurrentIndex() {
        PlayerHolder holder = this.playerHolder;
        if (holder != null) {
            return holder.getCurrentIndex();
        }
        // Without a holder the index defaults to 0.
        return 0;
    }

    public final ShortVideo getCurrentVideo() {
        if (this.playerHolder == null || this.videos.size() <= 0) {
            return null;
        }
        // Uses the holder's playlist index directly as an index into videos.
        return this.videos.get(this.playerHolder.getCurrentIndex());
    }

    public final int getPlayerIndex() {
        PlayerHolder holder = this.playerHolder;
        // Returns the player's playState, or -1 when there is no holder yet.
        return holder != null ? holder.player.playState : -1;
    }

    /**
     * Marks each video as liked when the local "ShortVideo" table has a row with its id and
     * liked=1. A video with an empty id is never looked up. A query error is printed and treated
     * as not liked.
     */
    public final void markLikedVideos(List<ShortVideo> videos) {
        if (videos.size() > 0) {
            for (ShortVideo shortVideo : videos) {
                String videoId = shortVideo.getVideoId();
                boolean isLiked = false;
                if (!TextUtils.isEmpty(videoId)) {
                    SQLiteDatabase writableDatabase = OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase();
                    Cursor query = null;
                    try {
                        query = writableDatabase.query("ShortVideo", new String[]{"videoId", "liked"}, "videoId=? and liked=?", new String[]{videoId, "1"}, null, null, null);
                        if (query != null && query.getCount() != 0) {
                            isLiked = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (query != null) {
                            query.close();
                        }
                    }
                }

                if (isLiked) {
                    shortVideo.setLiked(true);
                    // The like count is raised by one only when it is a non-empty string of
                    // digits, for example "12" becomes "13"; any other text is left as it is.
                    if (!TextUtils.isEmpty(shortVideo.getLikeTimes()) && TextUtils.isDigitsOnly(shortVideo.getLikeTimes())) {
                        shortVideo.setLikeTimes(String.valueOf(Integer.parseInt(shortVideo.getLikeTimes()) + 1));
                    }
                }
            }
        }
    }

    /**
     * Blocks on the HTTP POST, so the caller's thread waits for the whole round trip, always with
     * a page size of 10.
     */
    public final void requestVideoPage(int pageNum, int channel, boolean turnPage) {
        if (request == null) {
            request = new ShortVideoRequest();
        }
        request.setPageNum(pageNum);
        request.setPageSize(10);
        request.setTabId(channel);
        Response response = HttpClientUtils.executePost(UrlConfig.waterfallVideosUrl, request);
        try {
            // A missing response or any status other than 200 is reported to onVideosLoaded as a
            // failure with a null response.
            if (response == null || response.code() != 200) {
                onVideosLoaded(null, pageNum, false, channel, turnPage);
                return;
            }
            String text = response.body().string();
            Logger.debug(TAG, "short video data : " + text);
            // An empty body produces no callback at all. Only the finally block clears loading in
            // that case.
            if (!TextUtils.isEmpty(text)) {
                onVideosLoaded(JsonParser.parse(text, ShortVideoResponse.class), pageNum, false, channel, turnPage);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onVideosLoaded(null, pageNum, false, channel, turnPage);
        } finally {
            if (response != null) {
                response.close();
            }
            // The response is closed and loading cleared even if parsing or the callback throws.
            this.loading = false;
        }
    }

    public final void loadPage(int channel, boolean toNext) {
        if (this.loading) {
            LogHelper.appendAndLog(e_2.a("Currently is loading the data: "), this.pageState.current.pageNum, TAG);
            return;
        }
        if (this.view != null) {
            boolean showLoading = isVideoListEmpty();
            // The loading animation appears when the list is empty or the user is moving to the
            // next page; a quiet background prefetch shows nothing.
            if (showLoading || toNext) {
                ((ShortVideoFragment) this.view).loadingAnim.setVisibility(View.VISIBLE);
            }
        }

        int pageNum;
        // On a first load the pages become current 1 and next 2, and page 1 is requested.
        if (this.pageState.current.pageNum == -1) {
            Logger.debug(TAG, "first load");
            this.pageState.current.pageNum = 1;
            this.pageState.setNextPage(2);
            pageNum = this.pageState.current.pageNum;
        } else {
            Logger.debug(TAG, "new page info :" + this.pageState.next.pageNum);
            // An empty list requests the current page again, for example restored page 3 after a
            // restart. Otherwise the next page is fetched.
            pageNum = isVideoListEmpty() ? this.pageState.current.pageNum : this.pageState.next.pageNum;
        }

        // loading is set before the task is submitted, so rapid repeated calls are dropped until
        // the load finishes.
        this.loading = true;
        this.requestCount++;
        TaskExecutor.execute(new VideoLoadTask(this, pageNum, channel));
    }

    public final void pausePlayer() {
        PlayerHolder holder = this.playerHolder;
        if (holder != null) {
            VideoPlayerHolder playerHolder = holder.player;
            // Only pauses a player in repeat mode 4, the mode getPlayer assigns; a player left in
            // any other mode is not touched.
            if (playerHolder.repeatMode == 4) {
                playerHolder.pause();
            }
        }
    }

    public final void resumeOrReplay() {
        if (this.playerHolder != null) {
            boolean more = this.hasMore;
            boolean singlePage = true;
            // Single-page means no more pages, current page is 1 and it holds videos; only then
            // does reaching the last item seek back to 0 to loop instead of moving on to the next clip.
            if (more || this.pageState.current.pageNum != 1) {
                singlePage = false;
            } else if (pageState.current.size <= 0) {
                singlePage = false;
            }

            if (singlePage) {
                Log.v(TAG, "single page");
                // Only seeks back when the current index is the last in the playlist; an earlier
                // index keeps playing as it is.
                if (this.playerHolder.getCurrentIndex() == this.playerHolder.getPlaylistSize() - 1) {
                    this.playerHolder.seekTo(0L);
                }
            } else {
                PlayerHolder holder = this.playerHolder;
                if (holder.player != null) {
                    // The holder is reset before the player moves to another clip.
                    holder.reset();
                    holder.player.changeDataSourceListIndex(); // on to the next clip
                }
            }
        }
    }

    public final void resetPlaybackSource() {
        PlayerHolder holder = this.playerHolder;
        if (holder != null && holder.player != null) {
            // The holder is reset before -1 is passed to the underlying player's
            // changeDataSourceListIndex.
            holder.reset();
            BasePlayer2 dataSource = holder.player.mPlayer;
            if (dataSource != null) {
                dataSource.changeDataSourceListIndex(-1);
            }
        }
    }

    public final void playVideoAt(int index) {
        PlayerHolder holder = this.playerHolder;
        if (holder != null) {
            // Gives the player the whole accumulated list and starts it at index, so index must
            // point into videos.
            holder.setPlaylist(this.videos, index);
        }
    }

    public final void reportPlayEvent(boolean videoBegin, String reportKey, String reportAction, String reportExtra) {
        long currentPosition;
        long bufferedDuration;
        int time;

        // When videoBegin is true, the current video is reported with the live position and
        // buffered duration. Otherwise the video just before the current one is reported as fully
        // played.
        if (videoBegin) {
            if (this.playerHolder != null) {
                ShortVideo currentVideo = getCurrentVideo();
                if (currentVideo != null) {
                    VideoPlayerHolder videoPlayerHolder = this.playerHolder.player;
                    if (videoPlayerHolder != null) {
                        currentPosition = videoPlayerHolder.getCurrentPosition();
                    } else {
                        currentPosition = 0;
                    }

                    bufferedDuration = this.playerHolder.player.getBufferedDuration();
                    // If nothing is buffered yet, the video's duration in seconds stands in for
                    // it, for example "30" becomes 30000 ms.
                    if (bufferedDuration == 0 && !TextUtils.isEmpty(currentVideo.getDuration()) && TextUtils.isDigitsOnly(currentVideo.getDuration())) {
                        time = Integer.parseInt(currentVideo.getDuration());
                        bufferedDuration = time * 1000;
                    }

                    // The reported play state is "4" while playing and "1" otherwise.
                    String playState = this.playerHolder.player.isPlaying() ? "4" : "1";
                    this.reporter.a(reportKey, reportAction, reportExtra, "valueUnknown", "valueUnknown", currentVideo.getVideoId(), currentVideo.getTitle(), String.valueOf(currentPosition), String.valueOf(bufferedDuration), AppConfig.getInstance().appId, String.valueOf(currentPosition), playState);
                }
            }
        } else {
            long position;
            int currentIndex = getCurrentIndex();
            ShortVideo videoItem = null;
            // At index 0 there is no earlier video, so nothing is reported.
            if (currentIndex - 1 >= 0 && currentIndex - 1 < this.videos.size()) {
                currentIndex = currentIndex - 1;
                videoItem = this.videos.get(currentIndex);
            }

            if (videoItem != null) {
                if (!TextUtils.isEmpty(videoItem.getDuration()) && TextUtils.isDigitsOnly(videoItem.getDuration())) {
                    time = Integer.parseInt(videoItem.getDuration());
                    // Position and duration are both the full length in milliseconds, because the
                    // earlier clip counts as finished.
                    position = time * 1000;
                    this.reporter.a(reportKey, reportAction, "", "", "", videoItem.getVideoId(), videoItem.getTitle(), String.valueOf(position), String.valueOf(position), AppConfig.getInstance().appId, String.valueOf(position), "4");
                } else {
                    // A duration that isn't a plain number is reported as 15000 ms.
                    this.reporter.a(reportKey, reportAction, "", "", "", videoItem.getVideoId(), videoItem.getTitle(), String.valueOf(15000), String.valueOf(15000), AppConfig.getInstance().appId, String.valueOf(15000), "4");
                }
            }
        }
    }

    /**
     * Puts the page slots back to the start, with previous set to -1 and lastPage and offset set
     * to 0. true leaves next at 1 and the current page not yet loaded, so the next fetch is page
     * 1. false marks page 1 as current and loaded, with next set to 2.
     */
    public final void resetPageState(boolean isFirstRequest) {
        PageState state = this.pageState;
        if (isFirstRequest) {
            PageState.PageInfo nextPageInfo = state.next;
            nextPageInfo.pageNum = 1;
            nextPageInfo.size = 0;

            PageState.PageInfo previousPageInfo = state.previous;
            previousPageInfo.pageNum = -1;
            previousPageInfo.size = 0;

            state.current.loaded = false;
            state.lastPage = 0;
            state.offset = 0;
        } else {
            PageState.PageInfo nextPageInfo = state.next;
            nextPageInfo.pageNum = 2;
            nextPageInfo.size = 0;

            PageState.PageInfo previousPageInfo = state.previous;
            previousPageInfo.pageNum = -1;
            previousPageInfo.size = 0;

            PageState.PageInfo currentPageInfo = state.current;
            currentPageInfo.pageNum = 1;
            currentPageInfo.loaded = true;

            state.lastPage = 0;
            state.offset = 0;
        }
    }

    /**
     * Stamps every video with its page number and that page's item count. For example, page 3 with
     * 10 videos gives each one pageNum 3 and contentSize 10.
     */
    public final void setVideoPageInfo(List<ShortVideo> videos, int pageNum, int contentSize) {
        for (ShortVideo video : videos) {
            video.setContentSize(contentSize);
            video.setPageNum(pageNum);
        }
    }

    public final VideoPlayerHolder getPlayer(Context context) {
        PlayerHolder holder = this.playerHolder;
        // A new holder is built when none exists or when its player has no underlying player.
        if (holder == null || holder.player.mPlayer == null) {
            this.playerHolder = PlayerHolder.create();
            PlayerHolder playerHolder2 = this.playerHolder;

            playerHolder2.player = (VideoPlayerHolder) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER);
            LogHelper.appendAndLog(e_2.a("current player : ").append(playerHolder2.player.mPlayer).append(", scene : "),
                    playerHolder2.player.repeatMode, "PlayerHolder");

            VideoPlayerHolder videoPlayerHolder = playerHolder2.player;
            // The player comes from PlayerProvider for the OTHER situation. If it has no
            // underlying player, one is created; if one is running in another repeat mode, it is
            // stopped. The player is then switched to mode 4.
            if (videoPlayerHolder.mPlayer == null) {
                videoPlayerHolder.createPlayer(context);
            } else if (videoPlayerHolder.repeatMode != 4) {
                videoPlayerHolder.stop();
            }
            playerHolder2.player.repeatMode = 4;
        }

        // Every call rewinds to 0, including when an existing holder is reused.
        this.playerHolder.player.seekTo(0);
        return this.playerHolder.player;
    }

    public final void preparePlayer() {
        PlayerHolder holder = this.playerHolder;
        if (holder != null) {
            VideoPlayerHolder playerHolder = holder.player;
            // Prepares the player unless it is muted, then calls clear on it.
            if (playerHolder != null ? !playerHolder.isMuted() : true) {
                PlayerHolder holder1 = this.playerHolder;
                if (holder1 != null) {
                    holder1.player.prepare();
                }
            }

            VideoPlayerHolder playerHolder2 = this.playerHolder.player;
            if (playerHolder2 != null) {
                playerHolder2.clear();
            }
        }
    }

    public final boolean isVideoListEmpty() {
        ArrayList<ShortVideo> list = this.videos;
        // Treats a null list the same as an empty one.
        return list == null || list.size() == 0;
    }

    public final boolean hasNoVideos() {
        ArrayList<ShortVideo> list = this.videos;
        // Performs the same null-or-empty check as isVideoListEmpty.
        return list == null || list.size() == 0;
    }

    /**
     * Declares no methods. Everywhere it talks to the view, the presenter casts it to
     * ShortVideoFragment.
     */
    public interface ShortVideoView {
    }
}
