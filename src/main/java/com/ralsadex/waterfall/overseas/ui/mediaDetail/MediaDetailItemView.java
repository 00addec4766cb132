/*
 * Builds the media detail card for a leanback row. It inflates the info layout, sets up an actor
 * row and an option row (play, episode, favorite) whose views are captured as the bridge adapter
 * creates them, and turns a play click into either a request to the hosting activity or actual
 * playback. Playback runs through playAndSaveHistory, which picks the selected episode or the
 * detail itself. It then either embeds VideoPlayFragment for play type 2 or passes the item's
 * actions to de_2.b after showing the poster, and ends with a play report. The controllers
 * (playState, keyHandler, animaView, playerController), videoPlayFragment and posterView are
 * public fields set from outside, and setMediaDetail starts playOrLogin at once, so they should be
 * in place before a detail is bound.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.google.android.exoplayer2.ui.o_2;
import com.google.android.gms.internal.ads.de_2;
import com.google.android.gms.internal.ads.RtlCheck;
import com.google.android.gms.internal.ads.ScreenFlavor;
import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;
import com.ralsadex.waterfall.overseas.player.v2.data.HomeInfo;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.player.v2.data.VodMediaInfo;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectDialog;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionPresenter.MediaOptionPresenterSelector;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaEpisodeView;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaFavoriteView;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaPlayView;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.CustomHorizontalGridView;
import com.ralsadex.waterfall.overseas.widget.MediaDescribeContent;
import com.ralsadex.waterfall.uiwidget.FadingEdgeItemDecoration;

import hg.DeviceChecker;
import util.ManufacturerUtil;

import java.util.List;

import util.ConsentHolder;
import id.Logger2;

import playback.AdViews;
import playback.PlayerController;

import detail.DescriptionClickListener;
import detail.DetailCallBack;
import detail.DetailUtils;

import helper.DetailHelper;

import tips.CountTipHelper;

import constants.AnimationConstants;

import actors.ActorsClickListener;

import lambda.IndexedClickListener;
import lambda.IndexedRunnable;
import lambda.IndexedTask;

import state.PlayState;

import report.ClickReporter;

import action.ResourceAction;

import app.anim.AnimationManager;
import app.anim.MaskManager;
import app.dralevik.FullScreenGuideManager;
import fullscreen.FullScreenController;

/**
 * Holds a single inflated child, and every view field points into it, so the fields are usable as
 * soon as the constructor returns.
 */
public class MediaDetailItemView extends FrameLayout {
    private static final String TAG = "MediaDetailItemView";
    public MediaPlayView playOptionView;
    public MediaEpisodeView episodeOptionView;
    public MediaFavoriteView favoriteOptionView;
    public TextView mediaNameView;
    public TextView mediaTagView;
    public TextView mediaClassificationView;
    public TextView mediaNotRatedView;
    public ImageView classificationImageView;
    public HorizontalGridView actorsGridView;
    public MediaDescribeContent describeContent;
    public TCLTextView descriptionView;
    public LinearLayout rentTipsLayout;
    public TextView rentTipsTextView;
    public CustomHorizontalGridView optionGridView;
    public EpisodeSelectDialog episodeSelectDialog;
    public VideoPlayFragment videoPlayFragment;
    /**
     * Stays null when the actor row is hidden for the "launcher" and "movieark" values of ScreenFlavor.name,
     * so any use must check it.
     */
    @Nullable
    public MediaActorsAdapter actorsAdapter;
    public ArrayObjectAdapter optionAdapter;
    /**
     * The episode picked by the user. When it is set and the detail's level is not "3", play, play
     * requests and reports use it instead of the detail.
     */
    public SingleEpisode selectedEpisode;
    /**
     * Becomes true once addVodVideoFragment has run. After that, play clicks only go through
     * playWithAnimation instead of starting playback again.
     */
    public boolean isStartPlay;
    public CountTipHelper keyHandler;
    public AdViews animaView;
    public PlayerController playerController;
    public ImageView posterView;
    public static final int defaultValue = 0;
    public PlayState playState;
    public DetailCallBack callBack;
    public DetailHelper detailHelper;
    /**
     * Guards the option exposure report so that it is sent once per view, even though onCreate
     * runs for every option item.
     */
    public boolean hasReported = false;
    /** The page's shared controllers, handed in when the page creates this row. */
    public FullScreenController fullScreenController;
    public MaskManager maskManager;
    public AnimationManager animationManager;
    public FullScreenGuideManager guideManager;

    public MediaDetail mediaDetail;

    public MediaDetailItemView(@NonNull Context context) {
        this(context, null);
    }

    public MediaDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isStartPlay = false;
        // Inflated with attachToRoot false and added only at the end of the constructor, so all
        // lookups run on the detached root before it joins this layout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.media_detail_info_layout, this, false);
        mediaNameView = root.findViewById(R.id.media_name);
        mediaNameView.setSelected(true);
        mediaTagView = root.findViewById(R.id.media_tag);
        mediaClassificationView = root.findViewById(R.id.media_classification);
        mediaNotRatedView = root.findViewById(R.id.media_not_rated);
        classificationImageView = root.findViewById(R.id.video_classification);
        actorsGridView = root.findViewById(R.id.media_actors);
        describeContent = root.findViewById(R.id.media_description_container);
        descriptionView = root.findViewById(R.id.media_description);
        rentTipsLayout = root.findViewById(R.id.rent_tips);
        rentTipsTextView = root.findViewById(R.id.rent_tips_text);

        optionGridView = root.findViewById(R.id.media_option_view);
        // For the "launcher" and "movieark" values the actor row is hidden. Otherwise a
        // single-row, non-focusable grid is set up, and its actor clicks go to an
        // ActorsClickListener built with this view.
        if (TextUtils.equals(ScreenFlavor.name, "launcher") || TextUtils.equals(ScreenFlavor.name, "movieark")) {
            actorsGridView.setVisibility(View.GONE);
        } else {
            actorsGridView.setNumRows(1);
            actorsGridView.setHorizontalSpacing(AnimationConstants.actorsSpacing);
            actorsAdapter = new MediaActorsAdapter();
            actorsGridView.setAdapter(actorsAdapter);
            actorsGridView.setFocusable(false);
            actorsAdapter.setOnActorsClickListener(new ActorsClickListener(this));
        }

        // Fades a length of 100 at both ends of the option row; the items themselves are spaced 40
        // apart.
        FadingEdgeItemDecoration decoration = new FadingEdgeItemDecoration(1, 0);
        decoration.enableStartFade();
        decoration.setStartFadeLength(100);
        decoration.enableEndFade();
        decoration.setEndFadeLength(100);
        optionGridView.addItemDecoration(decoration);
        optionGridView.setItemSpacing(40);
        // MediaOptionPresenterSelector chooses a presenter per option item. The bridge adapter's
        // listener then captures each created option view into the fields above.
        optionAdapter = new ArrayObjectAdapter(new MediaOptionPresenterSelector());
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(optionAdapter);
        optionGridView.setAdapter(bridgeAdapter);
        bridgeAdapter.setAdapterListener(adapterListener);
        describeContent.setOnClickListener(new DescriptionClickListener(this));
        int mode = ConsentHolder.state;
        // When the ConsentHolder instance is enabled, the title, tag and rating views can take
        // focus as well.
        if (ConsentHolder.Holder.INSTANCE.isOpenTalkBack()) {
            mediaNameView.setFocusable(true);
            mediaTagView.setFocusable(true);
            mediaClassificationView.setFocusable(true);
            classificationImageView.setFocusable(true);
            mediaNotRatedView.setFocusable(true);
        }

        // Mirror the subscript arrow for right-to-left layouts
        if (RtlCheck.isRtl(getContext())) {
            root.findViewById(R.id.media_description_subscript).setRotationY(180);
        }
        addView(root);
    }

    /**
     * Runs as each option item view is created and recognizes it by its type. Until the option row
     * has created them, playOptionView, episodeOptionView and favoriteOptionView stay null, and
     * methods that touch them check for that.
     */
    public final ItemBridgeAdapter.AdapterListener adapterListener = new ItemBridgeAdapter.AdapterListener() {
        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onCreate(viewHolder);
            View target = viewHolder.itemView;
            if (target instanceof MediaPlayView) {
                playOptionView = (MediaPlayView) target;
                playOptionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        o_2.d(new StringBuilder("onClick isStartPlay="), isStartPlay, TAG);
                        // Once embedded playback has started, a click only replays the start
                        // animation path. Before that, it goes through the play-allowed check in
                        // playOrLogin.
                        if (isStartPlay) {
                            playWithAnimation();
                        } else {
                            MediaDetailItemView.this.playOrLogin();
                        }
                        if (mediaDetail != null) {
                            BIReporter.formatParamsAndReport("32422E147E", 5, new String[]{mediaDetail.getVideoId(), mediaDetail.getTitle(),
                                    mediaDetail.getLicenseName(), mediaDetail.getLicenseId(), "play"});
                        }
                    }
                });
            } else if (target instanceof MediaEpisodeView) {
                episodeOptionView = (MediaEpisodeView) target;
                episodeOptionView.setOnClickListener(new IndexedClickListener(MediaDetailItemView.this, 1));
            } else if (target instanceof MediaFavoriteView) {
                favoriteOptionView = (MediaFavoriteView) target;
            }
            // Report the exposure of the detail options only once
            if (mediaDetail != null && !hasReported) {
                BIReporter.formatParamsAndReport("352DF2988E", 4, new String[]{mediaDetail.getVideoId(), mediaDetail.getTitle(),
                        mediaDetail.getLicenseName(), mediaDetail.getLicenseId()});
                hasReported = true;
            }
        }
    };

    /**
     * Does nothing without animaView. Otherwise it sets playState to 1, prepares the player and
     * starts the animation right away. onPlayStart is only called when the animation ends and
     * playState is still active at that moment, so a state change during the animation suppresses
     * it.
     */
    public final void playWithAnimation() {
        if (animaView != null) {
            animaView.setMAnimaEndListener(new AdViews.AnimaEndListener() {
                @Override
                public void onAnimaEnd() {
                    if (playState != null && playState.isActive()) {
                        Logger2.log(TAG, "onAnimaEnd");
                        if (keyHandler != null) {
                            keyHandler.hide();
                        }
                        if (playerController != null) {
                            playerController.onPlayStart();
                        }
                    }
                }
            });
            animaView.prepareAnima();
            animaView.startAnima();
            if (playerController != null) {
                playerController.prepare(getContext(), true);
            }
            if (playState != null) {
                playState.setState(1);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyHandler != null) {
            if (keyHandler.isShowing) {
                keyHandler.hide();
            }
            keyHandler.restartTimer();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Resets the player and loads the detail's poster into posterView. This is used before
     * action-based play and when play is not allowed, so the poster replaces what the player
     * showed.
     */
    public final void loadPoster() {
        if (playerController != null) {
            playerController.reset();
            playerController.loadPoster(getContext(), DetailUtils.getPosterUrl(mediaDetail), posterView, false);
        }
    }

    /**
     * The selected episode is the source when it exists and the level is not "3"; otherwise the
     * detail is. Play type 2 builds a HomeInfo from the source's tab, column, block and poster
     * size and embeds it with addVodVideoFragment. Any other type loads the poster, passes the
     * action and the default action to de_2.b, and posts a follow-up task after 500 ms. Both
     * sources end with ClickReporter.reportPlay.
     */
    public final void playAndSaveHistory() {
        // Level "3" details are played from the detail itself rather than the selected episode
        if (selectedEpisode != null && !TextUtils.equals(mediaDetail.getLevel(), "3")) {
            Logger2.log(TAG, "playAndSaveHistoryByLastEpisode");
            if (selectedEpisode.getPlayType() == 2) {
                HomeInfo homeInfo = new HomeInfo();
                homeInfo.columnId = String.valueOf(selectedEpisode.getColumnId());
                homeInfo.columnName = selectedEpisode.getColumnName();
                homeInfo.appColumnTitle = selectedEpisode.getAppColumnTitle();
                homeInfo.tabId = String.valueOf(selectedEpisode.getTabId());
                homeInfo.tabName = selectedEpisode.getTabName();
                homeInfo.appTabTitle = selectedEpisode.getAppTabTitle();
                homeInfo.blockId = selectedEpisode.getBlockId();
                homeInfo.posterHeight = selectedEpisode.getPosterHeight();
                homeInfo.posterWidth = selectedEpisode.getPosterWidth();
                // Copies the detail's from type onto the episode before VodMediaInfo.fromEpisode
                // reads it.
                selectedEpisode.setFromType(mediaDetail.getFromType());
                PlayerMedia playerMedia = new PlayerMedia(homeInfo, VodMediaInfo.fromEpisode(selectedEpisode));
                addVodVideoFragment(playerMedia);
            } else {
                loadPoster();
                ResourceAction action = selectedEpisode.getAction();
                ResourceAction defaultAction = selectedEpisode.getDefaultAction();
                de_2.b(getContext(), "launcher_media_detail", action, defaultAction);
                postDelayed(new IndexedRunnable(this, 2), 500);
            }
            String episodeCode = ManufacturerUtil.buildEpisodeCode(selectedEpisode);
            // Reports "URL" for play type 2 and "deepLink" for every other type. The pay type
            // stays "free" when there is no detail or no pay info.
            String playType = selectedEpisode.getPlayType() == 2 ? "URL" : "deepLink";
            String payType = "free";
            if (mediaDetail != null && mediaDetail.getPayInfo() != null) {
                payType = ManufacturerUtil.getPayTypeName(mediaDetail.getPayInfo().getPayType());
            }
            ClickReporter.reportPlay(selectedEpisode.getTabId(), selectedEpisode.getTabName(), selectedEpisode.getAppTabTitle(),
                    selectedEpisode.getColumnId(), selectedEpisode.getColumnName(), selectedEpisode.getAppColumnTitle(),
                    selectedEpisode.getVideoId(), selectedEpisode.getTitle(), selectedEpisode.getLicenseId(),
                    selectedEpisode.getLicenseName(), String.valueOf(selectedEpisode.getFromType()), episodeCode, playType,
                    ManufacturerUtil.joinGenres(selectedEpisode.getGenres()), selectedEpisode.getBlockId(),
                    payType, mediaDetail.getContentSource(), mediaDetail.getSubjectId(), mediaDetail.getSubjectName(),
                    selectedEpisode.getSeasonNum(), selectedEpisode.getNumber(), mediaDetail.getTabIndex(),
                    mediaDetail.getColumnsPosition(), fromTypeToCode(selectedEpisode.getFromType()), "2");
        } else if (mediaDetail != null) {
            Logger2.log(TAG, "Played by media detail : " + mediaDetail.getPlayAction() + mediaDetail.getPlayType());
            // URL play also needs a non-empty play action, so a type 2 detail with an empty action
            // takes the action branch.
            if (mediaDetail.getPlayType() == 2 && !TextUtils.isEmpty(mediaDetail.getPlayAction())) {
                HomeInfo homeInfo = new HomeInfo();
                homeInfo.columnId = String.valueOf(mediaDetail.getColumnId());
                homeInfo.columnName = mediaDetail.getColumnName();
                homeInfo.appColumnTitle = mediaDetail.getAppColumnTitle();
                homeInfo.tabId = String.valueOf(mediaDetail.getTabId());
                homeInfo.tabName = mediaDetail.getTabName();
                homeInfo.appTabTitle = mediaDetail.getAppTabTitle();
                homeInfo.blockId = mediaDetail.getBlockId();
                homeInfo.posterHeight = mediaDetail.getSavedPosterHeight();
                homeInfo.posterWidth = mediaDetail.getSavedPosterWidth();
                addVodVideoFragment(new PlayerMedia(homeInfo, VodMediaInfo.fromDetail(mediaDetail)));

            } else {
                loadPoster();
                ResourceAction action = mediaDetail.getAction();
                ResourceAction defaultAction = mediaDetail.getDefaultAction();
                de_2.b(getContext(), "launcher_media_detail", action, defaultAction);
                postDelayed(new IndexedTask(this, 3), 500);
            }
            // When the shown season or episode differs from the last ones saved, the last values
            // are overwritten and the episode option is refreshed. For example, showing season 2
            // episode 5 with last episode 3 sets the last episode to 5. This only happens once the
            // episode option view exists.
            if ((mediaDetail.getEpisodeNumber() != mediaDetail.getLastEpisode()
                    || mediaDetail.getSeasonNumber() != mediaDetail.getLastSeason()) && episodeOptionView != null) {
                Logger2.log(TAG, "current show video info is not same with the played");
                mediaDetail.setLastSeason(mediaDetail.getSeasonNumber());
                mediaDetail.setLastEpisode(mediaDetail.getEpisodeNumber());
                episodeOptionView.updateEpisode(mediaDetail, selectedEpisode);
            }
            // For level "3" a leftover selectedEpisode is cleared here, after it has already been
            // skipped as a source.
            if (mediaDetail != null && (TextUtils.equals(mediaDetail.getLevel(), "3")
                    && selectedEpisode != null)) {
                selectedEpisode = null;
            }
            // Code of the form videoId_level_season_episode, with placeholders for missing parts
            String episodeCode = "valueUnknown";
            if (mediaDetail != null) {
                StringBuilder builder = new StringBuilder();
                if (TextUtils.isEmpty(mediaDetail.getVideoId())) {
                    builder.append("valueUnknown");
                } else {
                    builder.append(mediaDetail.getVideoId());
                }
                builder.append("_");
                if (TextUtils.isEmpty(mediaDetail.getLevel())) {
                    builder.append("valueUnknown");
                } else {
                    builder.append(mediaDetail.getLevel());
                }
                // For example, video id "v9", level "2", last season 1 and episode 4 give
                // "v9_2_1_4"; an empty id or level becomes "valueUnknown" in its slot.
                episodeCode = builder.append("_").append(mediaDetail.getLastSeason()).append("_")
                        .append(mediaDetail.getEpisodeNumber()).toString();
            }
            String playType = mediaDetail.getPlayType() == 2 ? "URL" : "deepLink";
            String payType = "free";
            if (mediaDetail.getPayInfo() != null) {
                payType = ManufacturerUtil.getPayTypeName(mediaDetail.getPayInfo().getPayType());
            }
            String fromTypeCode = fromTypeToCode(mediaDetail.getFromType());
            // Joins genres with commas: [Drama, Crime] gives "Drama,Crime". A null or empty list
            // leaves genresStr null in the report.
            String genresStr = null;
            List<String> genres = mediaDetail.getGenres();
            if (genres != null && genres.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < genres.size(); i++) {
                    builder.append(genres.get(i));
                    if (i < genres.size() - 1) {
                        builder.append(",");
                    }
                }
                genresStr = builder.toString();
            }
            // This branch reports getCpLicenseId where the episode branch reports getLicenseId,
            // and it passes the last season with the current episode number.
            ClickReporter.reportPlay(mediaDetail.getTabId(), mediaDetail.getTabName(), mediaDetail.getAppTabTitle(),
                    mediaDetail.getColumnId(), mediaDetail.getColumnName(),
                    mediaDetail.getAppColumnTitle(), mediaDetail.getVideoId(), mediaDetail.getTitle(),
                    mediaDetail.getCpLicenseId(), mediaDetail.getLicenseName(),
                    String.valueOf(mediaDetail.getFromType()), episodeCode, playType,
                    genresStr, mediaDetail.getBlockId(),
                    payType, mediaDetail.getContentSource(), mediaDetail.getSubjectId(), mediaDetail.getSubjectName(),
                    mediaDetail.getLastSeason(), mediaDetail.getEpisodeNumber(),
                    mediaDetail.getTabIndex(), mediaDetail.getColumnsPosition(), fromTypeCode, "2");
        }
    }

    /**
     * Embeds VideoPlayFragment in media_play_container or reuses it. The detail and the static
     * VideoPlayFragment.selectedEpisode are set first, so the fragment sees the current choice. An
     * added fragment gets fresh controllers and switchMedia; a new one gets the media as its
     * initial media and is then added. isStartPlay turns true in both cases, and back to false if
     * the add cannot be committed.
     */
    public final void addVodVideoFragment(PlayerMedia playerMedia) {
        Logger2.log(TAG, "addVodVideoFragment" + videoPlayFragment.isAdded());
        // The cast requires the view's context to be a FragmentActivity.
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        int id = R.id.media_play_container;
        isStartPlay = true;
        Logger2.log(TAG, " user select episode : " + selectedEpisode);
        videoPlayFragment.setMediaDetail(mediaDetail);
        VideoPlayFragment.selectedEpisode = selectedEpisode;

        if (videoPlayFragment.isAdded()) {
            videoPlayFragment.setControllers(playState, keyHandler, animaView, playerController);
            videoPlayFragment.switchMedia(playerMedia);
        } else {
            // The initial media and controllers are set before the add, so the fragment already
            // has them when it starts.
            videoPlayFragment.setInitialMedia(playerMedia);
            videoPlayFragment.setControllers(playState, keyHandler, animaView, playerController);
            transaction.add(id, videoPlayFragment);
            transaction.setReorderingAllowed(false);
            // Exceptions from commit, such as the IllegalStateException thrown after the activity
            // saved its state, are printed, and isStartPlay goes back to false so play can be retried.
            try {
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
                isStartPlay = false;
            }
        }

        // Playback start is signalled at once only while playState is active.
        if (playState.isActive() && playerController != null) {
            playerController.onPlayStart();
        }
    }

    /**
     * When DeviceChecker does not allow play, playState goes to 0 and the poster is shown. The id
     * of the chosen episode, or of the detail for level "3" or no selection, is then passed to
     * showPrivacyForVideo. The callback must be a MediaDetailActivity for that cast, and without a
     * callback nothing more happens. When play is allowed, playback starts at once.
     */
    public final void playOrLogin() {
        if (!DeviceChecker.isPlayAllowed()) {
            if (playState != null) {
                playState.setState(0);
            }
            loadPoster();
            String episodeId = "";
            if (callBack != null) {
                if (selectedEpisode != null && !TextUtils.equals(mediaDetail.getLevel(), "3")) {
                    episodeId = selectedEpisode.getVideoId();
                } else if (mediaDetail != null) {
                    episodeId = mediaDetail.getVideoId();
                }

                BaseActivity activity = (MediaDetailActivity) callBack;
                activity.showPrivacyForVideo(activity, episodeId);
            }
        } else {
            playAndSaveHistory();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void changeSeasonEpisode(SingleEpisode episode) {
        Logger2.log(TAG, "change season and episode");
        selectedEpisode = episode;
        if (mediaDetail != null) {
            mediaDetail.setLastEpisode(episode.getNumber());
            mediaDetail.setLastSeason(episode.getSeasonNum());
        }
        if (episodeOptionView != null) {
            episodeOptionView.updateEpisode(mediaDetail, selectedEpisode);
        }
    }

    /**
     * Shows resume when the episode matches the detail's current season and episode, or when the
     * level is not "3". For level "3" with a different episode it shows play; for example, a
     * detail at S1E2 and an episode S1E5 give play. Only play type 2 details with a created play
     * option change text, and a null episode or detail does nothing.
     */
    public final void refreshPlayOption(SingleEpisode episode) {
        if (episode == null || mediaDetail == null) {
            return;
        }
        Logger2.log(TAG, "current detail level : " + mediaDetail.getLevel());
        if (episode.getNumber() == mediaDetail.getEpisodeNumber() && episode.getSeasonNum() == mediaDetail.getSeasonNumber()) {
            showResumeOption();
            return;
        }
        if (!TextUtils.equals(mediaDetail.getLevel(), "3")) {
            showResumeOption();
            return;
        }
        if (mediaDetail != null && mediaDetail.getPlayType() == 2 && playOptionView != null) {
            playOptionView.setOptionText(R.string.play);
        }
    }

    public final void showResumeOption() {
        if (mediaDetail != null && mediaDetail.getPlayType() == 2 && playOptionView != null) {
            playOptionView.setOptionText(R.string.resume);
        }
    }

    /**
     * Binding a detail triggers playOrLogin right away, so setting it starts playback or a play
     * request.
     */
    public void setMediaDetail(MediaDetail detail) {
        Logger2.log(TAG, " setMediaDetail" + detail);
        this.mediaDetail = detail;
        playOrLogin();
    }

    private String getUniqueId() {
        return TextUtils.isEmpty(mediaDetail.getRootId()) ? mediaDetail.getVideoId() : mediaDetail.getRootId();
    }

    // Maps the detail's from type to the code used in play reports
    public final String fromTypeToCode(int fromType) {
        // 1 and 2 keep their value, 5 becomes "3" and 7 becomes "5"; every other value, including
        // 3, 4 and 6, becomes "6".
        switch (fromType) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 5:
                return "3";
            case 7:
                return "5";
            default:
                return "6";
        }
    }

    /**
     * The same object is later cast to MediaDetailActivity in playOrLogin.
     */
    /** Binds the current detail again, e.g. after a payment or a privacy consent changed what may play. */
    public void refreshDetail() {
        if (mediaDetail != null) {
            setMediaDetail(mediaDetail);
        }
    }

    /** The video privacy notice was accepted: playback may start on the next bind. */
    public void onPrivacyAgreed() {
        isStartPlay = false;
    }

    public void setCallBack(DetailCallBack callBack) {
        this.callBack = callBack;
    }
}
