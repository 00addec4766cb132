/*
 * Lists the ad lifecycle and playback events that ad factories report, from break and period
 * boundaries through quartile progress, clicks, buffering and errors. The constants carry no
 * values; the number in each comment equals ordinal() + 1, and values() returns them in this
 * declared order.
 */
package com.ralsadex.ff.component.media.ima.constant;

import androidx.annotation.NonNull;

/**
 * IMA事件
 * All ad factories must send the corresponding events when the state of the ad changes.
 */
public enum AdsEvent {
    /**
     * 1,All ads in an ad stream have been played, ignoring post-rolls.
     */
    @NonNull
    ALL_ADS_COMPLETED,
    /**
     * Number 2 in the sequence (ordinal 1). Inserting a constant above any event shifts the
     * ordinal of every event below it and puts the numbered comments out of step.
     */
    @NonNull
    AD_BREAK_FETCH_ERROR,
    /**
     * 3,Sent when the user clicks the non-linear ad.
     */
    @NonNull
    CLICKED,
    /**
     * 4,Sent when an individual ad has played to completion.
     */
    @NonNull
    COMPLETED,
    /**
     * Number 5 in the sequence (ordinal 4), between COMPLETED and CONTENT_PAUSE_REQUESTED.
     */
    @NonNull
    CUEPOINTS_CHANGED,
    /**
     * 6,Sent when the SDK wants the content video to be paused because an ad is about
     * to play, or the SDK wants to play an ad because content has completed.
     */
    @NonNull
    CONTENT_PAUSE_REQUESTED,
    /**
     * 7,Sent when the SDK wants the content video to be resumed because an ad has completed,
     * or the SDK wants to play an ad because contennt will begin shortly.
     */
    @NonNull
    CONTENT_RESUME_REQUESTED,
    /**
     * 8,Sent after an ad completes first quartile playback.
     */
    @NonNull
    FIRST_QUARTILE,
    /**
     * Number 9 in the sequence (ordinal 8), between FIRST_QUARTILE and AD_BREAK_READY.
     */
    @NonNull
    LOG,
    /**
     * 10,Sent when an Ad Break is ready for playback.
     */
    @NonNull
    AD_BREAK_READY,
    /**
     * 11,Sent after an ad completes half of its playback
     */
    @NonNull
    MIDPOINT,
    /**
     * 12,Sent when an ad is paused as a result of calling AdsManager.pause. No
     * event is sent if the ad pauses itself (eg for an "about this ad" menu).
     */
    @NonNull
    PAUSED,
    /**
     * 13,Sent when an ad is resumed after being paused. Note that the event is only sent when
     * AdsManager.resume is called. No event is sent if the ad resumes itself (eg for an
     * "about this ad" menu).
     */
    @NonNull
    RESUMED,
    /**
     * 14,Fired when the skippable state of an ad changes.
     */
    @NonNull
    SKIPPABLE_STATE_CHANGED,
    /**
     * 15,Fired when an ad is skipped by the user.
     */
    @NonNull
    SKIPPED,
    /**
     * Number 16 in the sequence (ordinal 15), between SKIPPED and TAPPED.
     */
    @NonNull
    STARTED,
    /**
     * 17,Sent when the native UI for a non-linear ad is tapped by the user
     */
    @NonNull
    TAPPED,
    /**
     * 18,Sent when the icon of the AdPodInfo for this ad has been tapped
     */
    @NonNull
    ICON_TAPPED,
    /**
     * 19,Sent when the fallback icon ad UI that accompanies ad has been closed
     */
    @NonNull
    ICON_FALLBACK_IMAGE_CLOSED,
    /**
     * 20,Sent after an ad completes third quartile playback.
     */
    @NonNull
    THIRD_QUARTILE,
    /**
     * 21,Triggered when the DAI StreamManager has received all vast tracking data
     * that comes before the video.
     */
    @NonNull
    LOADED,

    /**
     * 22,with this action is indicate position
     */
    @NonNull
    AD_PROGRESS,
    /**
     * with this action is video not play buffering, eg bad network.
     */
    @NonNull
    AD_BUFFERING,
    /**
     * 24, with this action the broadcast receiver knows to prepare for receiving ad
     */
    @NonNull
    AD_BREAK_STARTED,
    /**
     * 25, corresponding to the pre Action broadcast this action will be sent, indicating that
     * ads list complete be played
     */
    @NonNull
    AD_BREAK_ENDED,
    /**
     * Number 26 in the sequence (ordinal 25), declared directly before AD_PERIOD_ENDED.
     */
    @NonNull
    AD_PERIOD_STARTED,
    /**
     * 27, corresponding to the pre Action broadcast this action will be sent, indicating that
     * ads list complete be played
     */
    @NonNull
    AD_PERIOD_ENDED,
    /**
     * Number 28 (ordinal 27) and the last constant. New events appended after it leave every
     * existing ordinal unchanged.
     */
    @NonNull
    AD_GUARANTEE_ACTIVE,
    /**
     * Closes the constant list. No fields or methods follow, so each constant carries only its
     * name and ordinal.
     */
    ;
}
