/*
 * Shows a resume-playback prompt for one media item. onViewCreated looks up the views and fills
 * them from the mediaDetail field, so that field must be assigned before the view is created,
 * because it is read only there. The two buttons are focusable, and each focus change drives
 * spring scale animations built by initSpringAnimations. The scaleXAnimation and scaleYAnimation
 * fields hold the pair built last, so each handler builds a pair first, then sets its target and
 * starts it. Resume may open the player, and both buttons dismiss the dialog.
 */
package com.ralsadex.waterfall.overseas.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.uicompat.TCLProgressbar;
import com.ralsadex.uicompat.TCLTextView;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.player.VideoPlayActivity;

import id.Logger;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ContinueWatchDialog extends DialogFragment {

    public ImageView posterImage;
    public TCLTextView processPercent;
    public TCLTextView cancelButton;
    public TCLTextView resumeButton;
    public TCLProgressbar processBar;
    public TCLTextView resumeTitle;
    public TCLTextView mediaClassification;
    public TCLTextView mediaTag;

    public TCLTextView resumeScore;

    public ImageView cpImage;

    public ImageView vipIcon;

    public MediaDetail mediaDetail;

    /**
     * The most recently built spring pair, shared by both focus handlers; it is only usable after
     * initSpringAnimations has run at least once.
     */
    public SpringAnimation scaleXAnimation;
    public SpringAnimation scaleYAnimation;
    /**
     * The scale a focused button grows to: 1.04 makes it 4% larger. It is read each time a pair is
     * built and by applyScaleTarget.
     */
    public float focusScale = 1.04f;

    /**
     * Remembers the pair built for each view so that a later focus change can cancel the running
     * one first; weak keys let an entry go once its view is no longer referenced.
     */
    private final Map<View, SpringAnimation[]> springsByView = new WeakHashMap<>();


    /**
     * Cancels any pair still running on this view, then builds new X and Y springs that start from
     * the view's current scale, so two springs never drive the same property at once. A damping
     * ratio of 0.6 is below 1, so the scale overshoots slightly before settling.
     */
    public final void initSpringAnimations(View view) {

        SpringAnimation[] previous = springsByView.get(view);
        if (previous != null) {
            previous[0].cancel();
            previous[1].cancel();
        }

        SpringAnimation animation = new SpringAnimation(view, DynamicAnimation.SCALE_X, focusScale);
        animation.setSpring(new SpringForce()
                .setDampingRatio(0.6f) // 设置阻尼比
                .setStiffness(300)); // 设置刚度
        scaleXAnimation = animation;

        SpringAnimation animationY = new SpringAnimation(view, DynamicAnimation.SCALE_Y, focusScale);
        animationY.setSpring(new SpringForce()
                .setDampingRatio(0.6f) // 设置阻尼比
                .setStiffness(300)); // 设置刚度
        scaleYAnimation = animationY;
        springsByView.put(view, new SpringAnimation[]{animation, animationY});

    }

    /**
     * Points both current springs at focusScale; it must follow initSpringAnimations, since it
     * uses the pair that call stored.
     */
    public final void applyScaleTarget() {
        scaleXAnimation.getSpring().setFinalPosition(focusScale);
        scaleYAnimation.getSpring().setFinalPosition(focusScale); // 设置目标缩放值
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResLayout.continue_watch_dialog_view, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        posterImage = view.findViewById(ResId.poster_image);
        cancelButton = view.findViewById(ResId.cancel_button);
        resumeButton = view.findViewById(ResId.resume_button);
        processBar = view.findViewById(ResId.process_bar);
        resumeTitle = view.findViewById(ResId.resume_title);
        mediaClassification = view.findViewById(ResId.media_classification);
        mediaTag = view.findViewById(ResId.media_tag);
        processPercent = view.findViewById(ResId.process_percent);
        resumeScore = view.findViewById(ResId.resume_score);
        cpImage = view.findViewById(ResId.cp_image);
        vipIcon = view.findViewById(ResId.vip_icon);

        cancelButton.setFocusable(true);
        resumeButton.setFocusable(true);

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        resumeButton.setOnClickListener(this::onResumeClick);
        cancelButton.setOnFocusChangeListener(this::onCancelFocusChanged);
        resumeButton.setOnFocusChangeListener(this::onResumeFocusChanged);


        if (mediaDetail != null) {
            Logger.logInfo("onBindData", "video data " + mediaDetail);
            String moviePoster = mediaDetail.getPoster();
            ImageView poster_view = posterImage;
            // The Glide load needs a context, so the poster is only loaded while the fragment is
            // attached.
            if (isAdded() && getContext() != null) {
                Glide.with(getContext())
                        .load(moviePoster)
                        .into(poster_view);
            }

            resumeTitle.setText(mediaDetail.getTitle());
            // process bar
            if (mediaDetail.getDuration() != 0) {
                processPercent.setVisibility(View.VISIBLE);
                processBar.setVisibility(View.VISIBLE);
                // calculate percentage
                double processPercentValue = (double) (mediaDetail.getCurrentPos() / 1000) / (mediaDetail.getDuration());
                int processPercentNumer = (int) (processPercentValue * 100);
                processPercent.setText(processPercentNumer + "%");
                processBar.setProgress(processPercentNumer);
            } else {
                processPercent.setVisibility(View.GONE);
                processBar.setVisibility(View.GONE);
                processPercent.setText(0 + "%");
                processBar.setProgress(0);
            }

            // The bar is display-only and must not take focus.
            processBar.setFocusable(false);

            Logger.logInfo("testTAG", mediaDetail.getScore() + "");

            TextView movieTag = mediaTag;
            // Builds the tag line from the year, the first genre only and the formatted duration,
            // skipping empty parts. For example, 2021, [Drama, Crime] and 2h 5m become "2021 ·
            // Drama · 2h 5m"; with every part missing, the text is empty.
            ArrayList<String> tagList = new ArrayList<>();
            if (!TextUtils.isEmpty(mediaDetail.getYear())) {
                tagList.add(mediaDetail.getYear());
            }
            List<String> genres = mediaDetail.getGenres();
            if (genres != null && genres.size() > 0) {
                int endIndex = 1;
                tagList.addAll(genres.subList(0, endIndex));
            }
            if (!TextUtils.isEmpty(mediaDetail.getDurationInFormat())) {
                tagList.add(mediaDetail.getDurationInFormat());
            }
            movieTag.setText(TextUtils.join(" · ", tagList));

            if (TextUtils.isEmpty(mediaDetail.getScore())) {
                resumeScore.setVisibility(View.GONE);
            } else {
                resumeScore.setVisibility(View.VISIBLE);
                resumeScore.setText(mediaDetail.getScore());
            }

            if (TextUtils.isEmpty(mediaDetail.getClassification())) {
                mediaClassification.setVisibility(View.GONE);
            } else {
                mediaClassification.setText(mediaDetail.getClassification());
            }
        }

    }

    /**
     * Builds a fresh pair for this button, targets focusScale on focus or 1.0 on loss, then starts
     * both; the resume handler follows the same order.
     */
    public final void onCancelFocusChanged(View view, boolean hasFocus) {
        initSpringAnimations(cancelButton);
        if (hasFocus) {
            applyScaleTarget();
        } else {
            scaleXAnimation.getSpring().setFinalPosition(1.0f);
            scaleYAnimation.getSpring().setFinalPosition(1.0f);
        }
        scaleYAnimation.start();
        scaleXAnimation.start();
    }

    public final void onResumeFocusChanged(View view, boolean hasFocus) {
        initSpringAnimations(resumeButton);
        if (hasFocus) {
            applyScaleTarget();
        } else {
            scaleXAnimation.getSpring().setFinalPosition(1.0f);
            scaleYAnimation.getSpring().setFinalPosition(1.0f);
        }
        scaleYAnimation.start();
        scaleXAnimation.start();
    }

    /**
     * Playback starts only for play type 2 with a non-empty play action. Every other case,
     * including a null mediaDetail, just dismisses.
     */
    public final void onResumeClick(View view) {
        if (mediaDetail != null) {
            if (mediaDetail.getPlayType() == 2) {
                if (!TextUtils.isEmpty(mediaDetail.getPlayAction())) {
                    VideoPlayActivity.startFromDetail(getContext(), mediaDetail);
                }
            }
        }
        dismiss();
    }


}
