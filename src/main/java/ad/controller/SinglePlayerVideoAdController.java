/*
 * Plays video ads on the same player as the content. The content and the ads share one player, and
 * the ad renderer does the ad loading. The midAdChecker runnable polls on mainHandler and picks a
 * mid-roll point shortly ahead of playback, then starts a request through adRenderer. Load results
 * come back through onAdLoadResult and onRequestFailed. The ad callbacks (onAdStart2,
 * onAdProgress, onAdComplete, onAdError, onSkip) keep adGroups current, drive renderSetting and
 * report to listener, then hand back to content through startVideoContent or playContent. Host
 * callbacks pause, resume and destroy this state. The flags adPlaying and preAdDone, adGroups,
 * midRollSchedule and currentRequest are shared by all of these paths.
 */
package ad.controller;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import ad.listener.AdListener;
import adevent.AdEvent2;
import ad.info.AdInfo;
import ad.core.AdSession;
import app.ads.AdMetadata;
import app.ads.AdsConfigHolder;
import app.ads.VideoAdInfo;
import app.player.Player;
import app.player.VideoFormat;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.videoad.ima.IMARequestEngine;
import com.ralsadex.videoad.widget.DefaultCountingDownView;
import com.ralsadex.videoad.widget.SurfaceTarget;
import countdown.CountdownTask;
import id.Logger;
import quality.PlayerQualitySwitcher;
import videoad.VideoAdController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself on the player with addListener(this), so player callbacks such as onPrepared,
 * onFormatsAvailable, onResumed and onFormatChanged arrive here as well as the ad callbacks.
 */
public final class SinglePlayerVideoAdController extends VideoAdController
    implements AdListener {
  private static final String TAG = "TTelroVex_SinglePlayerVideoAdController";

  /**
   * Written only through setAdPlaying, which also switches the player scale mode. It gates
   * seeking, pausing ads, format changes and the onPrepared handling.
   */
  public boolean adPlaying;
  /**
   * Becomes true at the end of setup whether or not a player exists, and is never reset here. Each
   * ad-closed report passes it on to the listener.
   */
  public boolean setupDone;
  /**
   * Recorded by onFormatChanged only while no ad plays, and applied once in onFormatsAvailable.
   */
  public VideoFormat selectedFormat;
  /**
   * Looked up in onPrepared by the current mid-roll index. A found entry is replaced with null, so
   * each countdown task is handled once.
   */
  public final CountdownTask.Tasks countdownTasks = new CountdownTask.Tasks();
  /**
   * Reposts itself every 1000 ms until it claims a mid-roll point, then stops; playAds starts it
   * again. Example: positions {30000, 60000} at position 21000 gives 30000 - 21000 = 9000, which
   * is at most 10000 and ahead of playback, so index 0 is chosen.
   */
  public final Runnable midAdChecker = new Runnable() {
    @Override
    public final void run() {
      // A null player reads as position 0 here, and as not playing just below.
      long presentPosition = videoPlayer != null
          ? videoPlayer.getCurrentPosition()
          : 0;
      // Keeps the last polled position, so startVideoContent can seek back to it after an ad.
      midRollSchedule.position = presentPosition;
      boolean isPlaying = videoPlayer != null && videoPlayer.isPlaying();
      boolean trigerred = false;
      if (!isPlaying) {
        Logger.log(TAG, "No need to load ad, cause player is not playing : "
            + presentPosition);
      } else {
        float networkSpeed;
        // Fail to load ad based on network.
        if (adPlayer != null && (networkSpeed = adPlayer.getRateKb()) < 100) {
          Logger.log(TAG, "No need to load ad, network sucks : "
              + networkSpeed);
        } else {
          // Find ad
          long[] positions = midRollSchedule.positions;
          Logger.log(TAG, "prepare mid ad if need : " + presentPosition);
          if (positions != null) {
            for (int i = 0; i < positions.length; i++) {
              // A point qualifies only if it lies strictly ahead of the current position and at
              // most 10000 away in the player's position units. Points already passed never match.
              if (positions[i] - presentPosition <= 10000L
                  && positions[i] > presentPosition) {
                Logger.log(TAG,
                    "going to load middle ad : " + positions[i]);
                midRollSchedule.currentIndex = i;
                // lastAdPosition keeps the original point, because the slot itself is overwritten
                // next. handleAdContent later seeks or plays at this value.
                midRollSchedule.lastAdPosition = midRollSchedule.positions[midRollSchedule.currentIndex];
                // A slot set to -1 can never be greater than a non-negative position, so each
                // point fires at most once.
                midRollSchedule.positions[midRollSchedule.currentIndex] = -1;
                // Set even when the request below is not sent because playback stopped or the
                // renderer has no ads, so polling stops in those cases too.
                trigerred = true;
                if (videoPlayer != null
                    && videoPlayer.isPlaying()) {
                  if (adRenderer != null
                      && adRenderer.hasAds()) {
                    Logger.log(TAG,
                        "start load middle ad async : "
                            + midRollSchedule.currentIndex);
                    // Each mid-roll gets a fresh group. adGroupPosition 2 is what getVideoTag
                    // reports as "Mid-Roll".
                    SinglePlayerVideoAdController.this.adGroups = new VideoAdGroups();
                    SinglePlayerVideoAdController.this.adGroups.requestIndex =
                        midRollSchedule.currentIndex;
                    SinglePlayerVideoAdController.this.adGroups.adGroupPosition = 2;
                    // currentRequest is shared with every later report. The type 2 given here
                    // sends a failed request down the handleAdContent branch of onRequestFailed,
                    // not playContent. The position is truncated to int.
                    currentRequest = midRollSchedule.request =
                        new AdMetadata(adGroups.requestIndex,
                            2,
                            (int) presentPosition);
                    adRenderer.onRequestStarted(SinglePlayerVideoAdController.this,
                        midRollSchedule.request);
                    if (listener != null) {
                      listener.onAdStartRequest("Mid-Roll", 1);
                    }
                  }
                }
                break;
              }
            }
          }
        }
      }
      // Polling continues only when no point was claimed in this pass.
      if (!trigerred) {
        mainHandler.postDelayed(this, 1000);
      }
    }
  };

  @Override
  public String getVideoTag() {
    // Maps group positions 1, 2 and 3 to tags. Any other value gives an empty tag.
    if (adGroups.adGroupPosition == 1) {
      return "Pre-Roll";
    } else if (adGroups.adGroupPosition == 2) {
      return "Mid-Roll";
    } else if (adGroups.adGroupPosition == 3) {
      return "pause_roll";
    }
    return "";
  }

  @Override
  public void onHostResumed() {
    Log.v(TAG, "on resume : " + adPlaying);
    // Cleared before the player is reattached, then recomputed from isBuffering once a player
    // exists.
    setAdPlaying(false);
    Log.v(TAG, "createVideoPlayer" + videoPlayer);
    // Without a player, one is fetched from the host, stopped and listened to, and the ad renderer
    // is attached to the host container.
    if (videoPlayer == null) {
      if (host != null) {
        videoPlayer = host.getVideoPlayer();
        if (videoPlayer != null) {
          videoPlayer.stop();
          videoPlayer.addListener(this);
        }
        if (adRenderer != null) {
          adRenderer.attachContainer(host.getVideoAdContainer());
          adRenderer.infoProvider = infoProvider;
        }
      }
    } else {
      videoPlayer.addListener(this);
    }
    // Resets the flag that onHostPaused set. Load results and failures are handled again only
    // after this.
    preAdDone = false;
    if (renderSetting != null) {
      renderSetting.resumeDurationCount();
    }
    if (videoPlayer != null) {
      Log.v(TAG, "video item count : " + videoPlayer.getState()
          + ", isPlayerAd = " + videoPlayer.isBuffering());
      setAdPlaying(videoPlayer.isBuffering());
      // Source and saved contentPosition are restored unless getVideoWidth() returns 2.
      // startVideoContent checks the same value 2 before choosing to only clear the player.
      if (videoPlayer.getVideoWidth() != 2) {
        videoPlayer.setDataSource(videoItem);
        videoPlayer.seekTo(contentPosition);
      }
      // Check prepared & isPlaying
      if (videoPlayer.isLoading()) {
        videoPlayer.clear();
      } else {
        videoPlayer.addListener(this);
        videoPlayer.setRepeatMode(2);
        videoPlayer.prepare();
        videoPlayer.clear();
      }
      // While an ad is active the mid-roll poll stays off; otherwise playAds restarts it.
      if(adPlaying){
        cancelMidAdCheck();
      } else {
        playAds();
      }
    }
  }

  @Override
  public void setSurfaceTarget(SurfaceTarget surfaceTarget, boolean isFullscreen) {
    // The surface arguments are ignored; the player is only cleared.
    if (videoPlayer != null) {
      videoPlayer.clear();
    }
  }

  @Override
  public Player getPlayer() {
    // Callers get null here, not videoPlayer.
    return null;
  }

  @Override
  public void playAds() {
    // Removing before posting keeps at most one pending copy of the checker. Nothing is posted
    // when the renderer has no ads.
    mainHandler.removeCallbacks(midAdChecker);
    if (adRenderer != null && adRenderer.hasAds()) {
      mainHandler.post(midAdChecker);
    }
  }

  @Override
  public void setupAdViews() {
  }

  @Override
  public boolean isAdPlaying() {
    return adPlaying;
  }

  @Override
  public void setup(Context context) {
    super.setup(context);
    if (videoPlayer != null) {
      videoPlayer.setRepeatMode(2);
      videoPlayer.setDataSource(videoItem);
      Log.v(TAG, "setup mVideoContentLastPlayPosition = " + contentPosition);
      videoPlayer.seekTo(contentPosition);
      // Uses host whenever a player exists.
      videoPlayer.attachView(this, host.getVideoAdContainer());
    }
    setupDone = true;
  }

  @Override
  public void onHostPaused() {
    Log.v(TAG, "on stop");
    // While this flag is set, onAdLoadResult and onRequestFailed drop results, and
    // startVideoContent skips prepare.
    preAdDone = true;
    // An interrupted ad is reported as a break with reason "pageStop". Otherwise the content
    // position is saved for onHostResumed to seek back to.
    if(adPlaying) {
      reportAdBreak("pageStop");
      if (renderSetting != null) {
        renderSetting.renderOnAdEnd(adGroups.getCurrentAd());
      }
    } else {
      if (videoPlayer != null) {
        contentPosition = videoPlayer.getCurrentPosition();
      }
    }
    if (videoPlayer != null) {
      videoPlayer.stop();
      videoPlayer.removeListener(this);
      // The poll is cancelled only when a player exists, but adPlaying is cleared in every case.
      cancelMidAdCheck();
    }
    setAdPlaying(false);
  }

  @Override
  public void playContent() {
    if (videoPlayer != null) {
      // Clears the player's ad info and speed list before the base class resumes content.
      // requireNonNull throws if the config holder instance is null.
      videoPlayer.setAdInfo(null);
      Objects.requireNonNull(AdsConfigHolder.getInstance());
      videoPlayer.setSpeeds(new ArrayList<>());
    }
    super.playContent();
  }

  @Override
  public void removeSurfaceTarget(SurfaceTarget surfaceTarget) {
    // Losing the surface is handled exactly like a host pause.
    onHostPaused();
  }

  public void seekTo(int position) {
    // A seek happens only with no ad playing, a non-null renderSetting and no remind countdown
    // showing. A null renderSetting also blocks it.
    if (videoPlayer != null && !adPlaying) {
      if (renderSetting != null && !renderSetting.isRemindCountShowing()) {
        videoPlayer.seekTo(position);
      }
    }
  }

  @Override
  public void onDestroy() {
    // The listener is removed first, so the resume and stop calls that follow no longer reach this
    // controller.
    if (videoPlayer != null) {
      videoPlayer.removeListener(this);
      videoPlayer.resume();
      videoPlayer.attachView(null, null);
      videoPlayer.stop();
    }
    if (renderSetting != null) {
      renderSetting.listener = null;
    }
    if (adRenderer != null) {
      adRenderer.release2();
    }
    videoPlayer = null;
    cancelMidAdCheck();
    // Drops every pending handler message, including an AdLoadedRunnable posted by onAdLoadResult
    // that has not run yet.
    mainHandler.removeCallbacksAndMessages(null);
    listener = null;
    Logger.log(TAG, "release");
  }

  public void restartContent() {
    // Both saved positions go to zero. startVideoContent seeks only for a positive position, so
    // content starts from the beginning.
    midRollSchedule.position = 0;
    contentPosition = 0;
    startVideoContent();
  }

  @Override
  public void pauseAds() {
    // Pauses only while an ad is playing, so content playback is not affected.
    if (adPlaying && videoPlayer != null) {
      videoPlayer.pause();
    }
  }

  public void cancelMidAdCheck() {
    mainHandler.removeCallbacks(midAdChecker);
  }

  @Override
  public void resetAds() {
    // This throws if videoPlayer is null, for example after onDestroy().
    if (!videoPlayer.isReleased() && !videoPlayer.isPlaying()) {
      // Reprepares only a player that is neither released nor playing.
      videoPlayer.prepare();
      videoPlayer.clear();
    }
  }

  public void startVideoContent() {
    Logger.log(TAG, "start video content, last pos : " + midRollSchedule.position);
    // Content mode is restored and the mid-roll poll restarted before the content source is
    // reloaded.
    setAdPlaying(false);
    playAds();
    if (videoItem != null) {
      Logger.log(TAG, "current player scene : " + videoPlayer.getVideoWidth());
      // A released or muted player with getVideoWidth() equal to 2 is only cleared. Any other
      // state reloads the source in full.
      if ((videoPlayer.isReleased() || videoPlayer.isMuted()) && videoPlayer.getVideoWidth() == 2) {
        videoPlayer.clear();
      } else {
        videoPlayer.setRepeatMode(2);
        videoPlayer.setDataSource(videoItem);
        // Seeks back to the position last recorded by the poll or by onFormatsAvailable. A
        // position of zero starts from the beginning.
        if (midRollSchedule.position > 0) {
          videoPlayer.seekTo(midRollSchedule.position);
        }
        videoPlayer.setAdInfo(null);
        videoPlayer.addListener(this);
        videoPlayer.attachView(this, host.getVideoAdContainer());
        // The speed list is reset only when the renderer has ads.
        if (adRenderer.hasAds()) {
          Objects.requireNonNull(AdsConfigHolder.getInstance());
          videoPlayer.setSpeeds(new ArrayList<>());
        }
        // Prepare is skipped while the host is paused, since onHostPaused sets preAdDone.
        if(!preAdDone){
          videoPlayer.prepare();
          videoPlayer.clear();
        }
      }
    }
  }

  @Override
  public void onRequestFailed(AdMetadata request, IMARequestEngine.RequestResultCode code) {
    Logger.log(TAG, "Video ad load error : " + adPlaying);
    if (adGroups != null) {
      // The group is marked unavailable even when the rest of the handling is dropped because the
      // host is paused.
      adGroups.available = false;
    }
    if(preAdDone) {
      return;
    }
    Logger.log(TAG, "Video ad load error : " + videoPlayer);
    // onAdFinished fires here only when no group exists. The block below notifies for a group.
    if (adGroups == null && !videoPlayer.isPlaying() && !videoPlayer.isReleased()) {
      if (listener != null) {
        listener.onAdFinished(midRollSchedule.currentIndex,
            adGroups != null ? adGroups.adGroupPosition : -1);
      }
    }
    // A skippable request reports type 2 and any other request type 1. The same value is stored as
    // adRequestType just below.
    notifyAdClosed(request != null && request.skippable ? 2 : 1);
    if (adGroups != null) {
      adGroups.adRequestType = request != null && request.skippable ? 2 : 1;
      if (listener != null) {
        listener.onAdFinished(midRollSchedule.currentIndex,
            adGroups != null ? adGroups.adGroupPosition : -1);
        // send vast result
        VideoAdController.KeyValue failResultKV = new VideoAdController.KeyValue("Fail", "1");
        // TIMEOUT is reported as ("Fail", "2") and every other code as ("Fail", "1").
        VideoAdController.KeyValue vastAdResultKV = code == IMARequestEngine.RequestResultCode.TIMEOUT
            ? new VideoAdController.KeyValue("Fail", "2")
            : failResultKV;
        adGroups.vastResult = vastAdResultKV;
        listener.onVastAdLoaded(adGroups, request);
      }
    }
    if (adGroups != null) {
      // Reset only after the listener has received the group with its failure result.
      adGroups.reset();
    }
    if (request != null) {
      // Type 1 requests resume content. Other types, such as the type 2 mid-roll requests, go to
      // handleAdContent with a null ad and the poll restarts. With a null ad, handleAdContent
      // seeks back only when isRequestValid rejects the request.
      if (request.type == 1) {
        playContent();
      } else {
        handleAdContent(null, request);
        playAds();
      }
    } else {
      Logger.log(TAG, "onVideoAdLoadError, play not continue... ");
      playContent();
    }
  }

  /**
   * Reports an ad close with zero counts and zero time and reason "adTimeOut". It does nothing
   * without a group.
   */
  public void notifyAdClosed(int vastType) {
    if (adGroups != null) {
      if (listener != null) {
        listener.onAdClosed(getVideoTag(),
            String.valueOf(0), String.valueOf(0), String.valueOf(0),
            "adTimeOut", vastType);
      }
    }
  }

  @Override
  public void onRequestStart(AdMetadata request) {
    if(listener != null){
      listener.onVastAdStartRequest(request);
    }
  }

  /**
   * Reports how much ad time had played when the break was cut short, through both onAdClosed
   * overloads. With a single ad or the first ad, this is the player position. Otherwise, it is the
   * durations of the earlier ads plus the player position. Example: current 2, durations 15000 and
   * 10000, position 4000 gives 29000.
   */
  public void reportAdBreak(String vastStopReason){
    Logger.log(TAG, "report ad break : " + adGroups);
    if (adGroups != null && adGroups.getCount() > 0) {
      int vastTime = 0;
      // Always 0, so the sum starts at the first ad.
      int fromIndex = 0;
      if (adGroups.totalCount == 1 || adGroups.current == 0) {
        if (videoPlayer != null) {
          vastTime = (int) videoPlayer.getCurrentPosition();
        }
      } else {
        //get play time before current ad.
        ArrayList<VideoAdInfo> adInfoList = adGroups.videoInfoList;
        for (int i = fromIndex; i < adGroups.current; i++) {
          vastTime = vastTime + (int)adInfoList.get(i).duration;
        }
        if (videoPlayer != null) {
          vastTime = vastTime + (int) videoPlayer.getCurrentPosition();
        }
      }
      if (listener != null) {
        listener.onAdClosed(getVideoTag(),
            String.valueOf(adGroups.totalCount),
            String.valueOf(adGroups.current + 1),
            String.valueOf(vastTime), "breakAd",
            adGroups.adRequestType);
        listener.onAdClosed(currentRequest, vastTime, setupDone, vastStopReason);
      }
    }
  }

  /**
   * Sums the durations of ads 0 through current inclusive. Example: current 1 with durations 15000
   * and 10000 gives 25000. onAdProgress keeps these durations up to date.
   */
  public void reportAdFinished(){
    if (adGroups != null) {
      ArrayList<VideoAdInfo> adInfoList = adGroups.videoInfoList;
      int vastTime = 0;
      for(int i = 0; i < adGroups.current + 1; i++) {
        vastTime = vastTime + (int)adInfoList.get(i).duration;
      }
      if (listener != null) {
        listener.onAdClosed(getVideoTag(),
            String.valueOf(adGroups.totalCount),
            String.valueOf(adGroups.current + 1),
            String.valueOf(vastTime), "finishAd",
            adGroups.adRequestType);
        listener.onAdClosed(currentRequest, vastTime, setupDone, "finishAd");
      }
    }
  }

  /**
   * A valid request with a non-empty media URL plays an ad source of type 3 at lastAdPosition. An
   * empty URL or an invalid request only seeks back to lastAdPosition. A valid request with a null
   * ad does nothing.
   */
  public void handleAdContent(VideoAdInfo videoAdInfo, AdMetadata request) {
    if (isRequestValid(request)) {
      if (videoAdInfo != null) {
        if (!videoAdInfo.mediaUrl.isEmpty()) {
          String mediaUrl = videoAdInfo.mediaUrl;
          long pos = midRollSchedule.lastAdPosition;
          Objects.requireNonNull(AdsConfigHolder.getInstance());
          AdInfo adInfo = new AdInfo();
          adInfo.url = mediaUrl;
          adInfo.type = 3;
          adInfo.position = pos;
          if(videoPlayer != null) {
            videoPlayer.playAtPosition(pos, adInfo);
          }
        } else {
          long pos = midRollSchedule.lastAdPosition;
          if(videoPlayer != null) {
            videoPlayer.seekTo(pos);
          }
        }
      }
    } else {
      long pos = midRollSchedule.lastAdPosition;
      if (videoPlayer != null) {
        videoPlayer.seekTo(pos);
      }
    }
  }

  /**
   * Turns the mid-roll points, which the log labels ms, into floats and passes them through
   * setAudioRates. A null array sends an empty list.
   */
  public void notifyMidAdPoints(long adPositions[]) {
    if (videoPlayer != null) {
      Log.v(TAG,
          "notifyPlayerMidAdPointCus : adPositions(ms) = "
              + Arrays.toString(adPositions));
      ArrayList<Float> positions = new ArrayList<>();
      if (adPositions != null) {
        for (long adPosition : adPositions) {
          positions.add((float) adPosition);
        }
      }
      videoPlayer.setAudioRates(positions);
    } else {
      Log.v(TAG, "notifyPlayerMidAdPointCus failed");
    }
  }

  /**
   * Works out the played ad time as reportAdBreak does, but sends only the request-based close
   * report, always with reason "finishAd".
   */
  public void onAdClosed() {
    if (adGroups != null && adGroups.getCount() > 0) {
      int vastTime;
      if (adGroups.totalCount != 1 && adGroups.current != 0) {
        // play time of the ads before the current one
        ArrayList<VideoAdInfo> adInfoList = adGroups.videoInfoList;
        int playedTime = 0;
        for (int i = 0; i < adGroups.current; i++) {
          playedTime = playedTime + (int) adInfoList.get(i).duration;
        }
        vastTime = playedTime + (int) videoPlayer.getCurrentPosition();
      } else {
        vastTime = (int) videoPlayer.getCurrentPosition();
      }
      if (listener != null) {
        listener.onAdClosed(currentRequest, vastTime, setupDone, "finishAd");
      }
    }
  }

  @Override
  public void onPrepared(Player player) {
    // With an ad playing and a group present, a re-prepare only logs. The rest handles content
    // prepare after an interruption.
    if (adPlaying && adGroups != null) {
      Logger.log(TAG, "Player resume when playing ad");
    } else {
      //check if there is ad error.
      boolean isHandlerOnPlayerError = false;
      CountdownTask task = countdownTasks.getTask(midRollSchedule.currentIndex);
      if (task != null) {
        isHandlerOnPlayerError = true;
        int currentIndex = midRollSchedule.currentIndex;
        task = countdownTasks.getTask(currentIndex);
        // The task is replaced with null before use, so a later prepare will not handle it again.
        countdownTasks.tasks.put(currentIndex, null);
        // A countdown still in the future is shown again and the listener told the ad player is
        // ready. An expired one leads to resuming the remind count or reporting an ad error.
        if(task.endTime > System.currentTimeMillis()){
          Logger.log(TAG, "There is a pending count down task : " + currentIndex);
          if (renderSetting != null && adGroups != null) {
            renderSetting.renderBeforeAd(
                adGroups.getCurrentAd());
          }
          if (listener != null && adGroups != null) {
            listener.onAdPlayerReady((adGroups.getCurrentAd()));
          }
        } else {
          if (renderSetting.isRemindCountShowing() && adGroups != null) {
            Logger.log(TAG, "resume render");
            VideoAdInfo currentAd = adGroups.getCurrentAd();
            renderSetting.resumeRemindCount();
          } else {
            if(adRenderer != null) {
              // The ad error is raised only when the player is playing or released.
              if ((videoPlayer.isPlaying() || videoPlayer.isReleased()) && adGroups != null) {
                Logger.log(TAG, "ad time out case user pause");
                // The ad error is reported only while a group exists.
                adRenderer.onAdError(adGroups.getCurrentAd(), adGroups == null ? 0 : adGroups.adGroupPosition);
              }
            }
          }
        }
      }
      // With no pending task, the same remind-or-error choice runs, but on the player passed into
      // this callback.
      if (!isHandlerOnPlayerError) {
        if (renderSetting.isRemindCountShowing() && adGroups != null) {
          Logger.log(TAG, "No pending task , resume render");
          VideoAdInfo currentAd = adGroups.getCurrentAd();
          renderSetting.resumeRemindCount();
        } else {
          if(adRenderer != null) {
            if (player.isPlaying() || player.isReleased()) {
              Logger.log(TAG, "ad time out on resume : " + midRollSchedule.currentIndex);
              if (adGroups != null) {
                adRenderer.onAdError(adGroups.getCurrentAd(), adGroups == null ? 0 : adGroups.adGroupPosition);
              }
            }
          }
        }
      }
    }
    // A visible pause ad view is refreshed on every prepare, whatever branch ran above.
    View pauseAdView = renderSetting.pauseAdView;
    if (pauseAdView != null
        && pauseAdView.getVisibility() == View.VISIBLE) {
      renderSetting.pauseAdView.refresh();
    }
  }

  @Override
  public void onPlayingChanged(boolean isPlaying) {
    if (renderSetting != null) {
      // The ad countdown view follows the player's playing state.
      renderSetting.showAdCountView = isPlaying;
    }
  }

  public void setAdPlaying(boolean playing) {
    adPlaying = playing;
    if (videoPlayer != null) {
      // Scale mode 1 while an ad plays, 2 for content.
      videoPlayer.setScaleMode(playing ? 1 : 2);
    }
  }

  @Override
  public void onContentCompleted() {
    if (videoPlayer != null) {
      videoPlayer.pause();
    }
    // Stops mid-roll polling once content ends, since no later points can be reached.
    cancelMidAdCheck();
  }

  public void onAdComplete(@Nullable AdEvent2 adEvent, boolean isSkipped) {
    String message = "onAdComplete " + adEvent + ",isSkipped = " + isSkipped;
    LogUtils.log(5, "TTelroVex_OnAdListener", message);
    // An event with adGroupTotal -1 is ignored entirely.
    if (adEvent.adGroupTotal == -1) {
      LogUtils.log(6, "TTelroVex_TTelroVex_SinglePlayerVideoAdController",
          "onAdComplete error, adGroupTotal is -1");
      return;
    }
    // Completion is ignored while the remind countdown shows.
    if (renderSetting != null
        && renderSetting.isRemindCountShowing()) {
      Logger.log(TAG, "User paused when ad counting down");
      return;
    }
    if (adGroups != null) {
      // Event indices are 1-based. An index past the group falls back to current. Example: 3 ads
      // and event index 3 gives adIndex 2, the last ad, so the break is reported finished.
      int adIndex = adEvent.adIndex - 1;
      if(adIndex >= adGroups.getCount()) {
        Log.v(TAG,"adIndex exception...");
        adIndex = adGroups.current;
      }
      VideoAdInfo videoAdInfo = adGroups.videoInfoList.get(adIndex);
      Log.v(TAG, "on video end : " + adIndex + " | " + videoPlayer.getState() + " ad info : " + videoAdInfo);
      // The break only counts as done when the last ad in the group ends. The code below this
      // block reports and notifies again only when there is no group.
      if (adIndex < 0
          || adIndex >= adGroups.getCount() - 1) {
        Log.v(TAG, "Finish ad and play video content");
        reportAdFinished();
        if (renderSetting != null) {
          renderSetting.renderOnAdEnd(adGroups != null ? adGroups.getCurrentAd() : null);
        }
        if (listener != null) {
          listener.onAdFinished(midRollSchedule.currentIndex,
              adGroups != null ? adGroups.adGroupPosition : -1);
        }
      }
    }
    // adPlaying is cleared only when the event index equals the group total.
    if (adEvent.adGroupTotal == adEvent.adIndex) {
      setAdPlaying(false);
    }
    if (renderSetting != null
        && renderSetting.isRemindCountShowing()) {
      Logger.log(TAG, "User paused when ad counting down");
    }
    if (renderSetting != null) {
      // Uses the same 1-based to 0-based conversion, falling back to current when the index is
      // past the group.
      renderSetting.renderOnAdEnd(adGroups != null ? adGroups.videoInfoList.get(adEvent.adIndex - 1 < adGroups.getCount() ? adEvent.adIndex - 1 : adGroups.current) : null);
    }

    if (adGroups == null) {
      // reportAdFinished does nothing without a group, so only onAdFinished with position -1
      // reaches the listener here.
      reportAdFinished();
      if (listener != null) {
        listener.onAdFinished(midRollSchedule.currentIndex,
            adGroups != null ? adGroups.adGroupPosition : -1);
      }
    }
  }

  public void onAdError(@Nullable AdEvent2 event) {
    String message = "onAdError " + event;
    LogUtils.log(5, "TTelroVex_OnAdListener", message);
    // adPlaying is cleared before the -1 check, so even ignored error events leave content mode.
    setAdPlaying(false);
    if (event.adGroupTotal == -1) {
      LogUtils.log(6, "TTelroVex_TTelroVex_SinglePlayerVideoAdController",
          "onAdError error, adGroupTotal is -1");
      return;
    }
    Log.v(TAG, "on player error : " + adPlaying);
    if (renderSetting != null
        && adGroups != null) {
      renderSetting.renderOnAdEnd(adGroups.getCurrentAd());
      // The close notification reuses the request type stored on the group.
      notifyAdClosed(adGroups.adRequestType);
    }
    if (listener != null) {
      // The listener hears about the finish and the play error even when no group exists.
      listener.onAdFinished(midRollSchedule.currentIndex,
          adGroups != null ? adGroups.adGroupPosition : -1);
      listener.onAdPlayError(currentRequest, "onAdPlayer Error");
    }
  }

  @Override
  public void onAdLoadResult(VideoAdInfo videoAdInfo, AdMetadata request,
      IMARequestEngine.RequestResultCode code) {
    // The group is reset before the pause check, so results arriving while paused still clear it.
    adGroups.reset();
    if (preAdDone) {
      return;
    }
    // Result handling is moved onto the main handler, so onDestroy() can drop it before it runs.
    mainHandler.post(new AdLoadedRunnable(this, videoAdInfo, request));
  }

  /**
   * 当广告开始播放
   * @param adEvent 广告事件实例
   */
  public void onAdStart2(@Nullable AdEvent2 adEvent) {
    String startMessage = "onAdStart " + adEvent;
    LogUtils.log(5, "TTelroVex_OnAdListener", startMessage);
    // Set before the -1 check, so even an ignored event enters ad mode. It is set again below for
    // handled events.
    setAdPlaying(true);
    String firstFrameMessage = "onAdFirstFrame " + adEvent;
    LogUtils.log(5, "TTelroVex_OnAdListener", firstFrameMessage);
    if (adEvent.adGroupTotal == -1){
      LogUtils.log(6, "TTelroVex_TTelroVex_SinglePlayerVideoAdController",
          "onAdFirstFrame error, adGroupTotal is -1");
      return;
    }
    setAdPlaying(true);
    // No mid-roll polling runs while an ad plays.
    cancelMidAdCheck();
    VideoAdInfo videoAdInfo = adRenderer.createAdInfo(adEvent);
    // Only an ad not yet in the list, compared by contains, is added. It takes the buffered
    // duration as a first duration and sets the current index from the 1-based event index. The
    // total comes from the ad's count.
    if (adGroups != null && adRenderer != null
        && adGroups.videoInfoList != null
        && !adGroups.videoInfoList.contains(videoAdInfo)) {
      Logger.log(TAG, "on player ready, set ad duration : " + videoPlayer.getBufferedDuration());
      videoAdInfo.duration = videoPlayer.getBufferedDuration();
      adGroups.add(videoAdInfo);
      adGroups.adRequestType = currentRequest.skippable ? 2 : 1;
      adGroups.available = true;
      adGroups.setCurrent(adEvent.adIndex - 1);
      adGroups.totalCount = videoAdInfo.count;
    }
    Logger.log(TAG, "on player ready : " + adPlaying);
    if (listener != null) {
      // Only the first ad of a group sends the "Success" VAST result.
      if (videoAdInfo.isFirst()) {
        VideoAdController.KeyValue vastAdResultKV = new VideoAdController.KeyValue("Success", "");
        adGroups.vastResult = vastAdResultKV;
        listener.onVastAdLoaded(adGroups, currentRequest);
      }
    }
    if (listener != null && adGroups != null) {
      listener.onAdPlayerReady((adGroups.getCurrentAd()));
      listener.onAdStartPlaying(adGroups.getCurrentAd(), currentRequest);
    }

  }

  public void onAdProgress(@Nullable AdEvent2 adEvent, long position, long duration) {
    String message = "onAdProgress " + adEvent + " ,curPos = " + position + " , adDur = " + duration;
    LogUtils.log(5, "TTelroVex_OnAdListener", message);
    if (adEvent.adGroupTotal == -1) {
      return;
    }
    if (adGroups != null && adGroups.getCurrentAd() != null) {
      // Replaces the duration with the reported value, which later sums in reportAdBreak and
      // reportAdFinished use. Rendering needs both position and duration to be positive.
      adGroups.getCurrentAd().duration = duration;
      if (renderSetting != null && position > 0L && duration > 0L) {
        renderSetting.renderOnAdPlaying(adGroups.getCurrentAd(), position, duration);
      }
    }
  }

  @Override
  public void onAdWillPlay() {
    // Stops the mid-roll poll as soon as an ad is about to play.
    cancelMidAdCheck();
  }


  @Override
  public void onSkip() {
    // A skip is reported as a break with reason "skipAd". The player is then reset, and
    // startVideoContent reloads content and restarts the poll.
    reportAdBreak("skipAd");
    if (renderSetting != null) {
      renderSetting.renderOnAdEnd(adGroups.getCurrentAd());
    }
    if (listener != null) {
      listener.onAdFinished(midRollSchedule.currentIndex,
          adGroups != null ? adGroups.adGroupPosition : -1);
    }
    videoPlayer.reset();
    startVideoContent();
  }

  @Override
  public void onFormatChanged(VideoFormat format) {
    // do not change quality while ad is playing
    if (adPlaying) {
      return;
    }
    // Applied once, later, in onFormatsAvailable.
    selectedFormat = format;
  }

  @Override
  public void onFormatsAvailable(List<VideoFormat> formatList, Player player) {
    Logger.log(TAG, "content play...");
    // Arriving formats are treated as content playback, so ad mode and ad rendering end here.
    setAdPlaying(false);
    if (renderSetting != null) {
      renderSetting.renderOnAdEnd(null);
    }
    midRollSchedule.position = videoPlayer.getCurrentPosition();
    videoPlayer.setRepeatMode(2);
    if (adRenderer != null && adRenderer.hasAds()) {
      // Mid-roll points are computed once, guarded by midRollSchedule.scheduled. Both the ad count
      // from getAdIndex and the duration must be positive, otherwise empty markers are sent.
      if (!midRollSchedule.scheduled && adRenderer != null) {
        long duration = videoPlayer.getDuration();
        final int adNumber = adRenderer.getAdIndex(duration);
        if (adNumber > 0 && duration > 0) {
          midRollSchedule.scheduleMidRolls(duration, adNumber);
          notifyMidAdPoints(midRollSchedule.positions);
        } else {
          notifyMidAdPoints(null);
        }
      }
    } else {
      notifyMidAdPoints(null);
    }
    // Runs after scheduling, so the poll sees the new positions.
    playAds();
    Logger.log(TAG, "play back state reason : " + adIndex);
    // adIndex moves from 1 to 2, so the quality and format switch runs once until adIndex is set
    // back to 1.
    if (adIndex == 1 &&
        nativeAd != null) {
      adIndex = 2;
      Logger.log(TAG, "current format : " + currentSubtitle);
      // try to set quality first
      if (currentSubtitle != null) {
        PlayerQualitySwitcher qualitySwitcher = (PlayerQualitySwitcher) nativeAd.qualitySwitcher;
        if (qualitySwitcher != null) {
          qualitySwitcher.switchTo(currentSubtitle);
        }
      }
      if (selectedFormat != null) {
        Objects.requireNonNull(nativeAd);
        if (videoPlayer != null) {
          videoPlayer.selectFormat(selectedFormat);
        }
      }

    }
  }

  @Override
  public void onResumed(Player player) {
    // The pause handling runs only outside an ad, and the inner check still needs a group.
    if (!adPlaying || adGroups == null) {
      if (renderSetting != null && adGroups != null) {
        VideoAdInfo videoAdInfo = adGroups.getCurrentAd();
        DefaultCountingDownView remindCountView = renderSetting.remindCountView;
        // A running remind countdown is paused.
        if (remindCountView != null && remindCountView.running) {
          remindCountView.pauseCountDown();
        }
        // While the renderer reports loading, a "pause_roll" ad is requested through the shared
        // material manager. "pause_roll" is also the tag getVideoTag gives group position 3.
        if (adRenderer.isLoading()) {
          Objects.requireNonNull(adRenderer);
          AdSession.getInstance().materialManager.loadAd("pause_roll", new AdLoadCompleteListener(this, player));
          if (listener != null) {
            listener.onAdStartRequest("pause_roll", 1);
          }
        }
      }
    }
  }

}
