/*
 * Shows a block with a poster image of its first resource and, while focused, plays that
 * resource's preview video looped on a SurfaceView. Focus gain makes the SurfaceView visible; its
 * surfaceCreated callback then builds the player and prepares it asynchronously, and onPrepared
 * starts playback once a surface exists. The poster stays on top until the first video frame
 * renders. Focus loss or surface destruction stops and releases the player, and stopPlay shows the
 * poster again.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralsadex.waterfall.overseas.bean.v3.BlockInfo;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;
import com.ralsadex.waterfall.uiwidget.FocusContainer;

import app.shared.res.ResDrawable;
import app.tv.launcher.core.config.Dimens;

import java.io.IOException;
import java.util.List;

public class VideoBlockView extends BaseBreathBlockView<BlockInfo> {

    public static final String TAG = "VideoBlockView";
    public SurfaceView mVideoView;
    public MediaPlayer mPlayer;
    public ImageView mPoster;

    /**
     * Set when a prepare completes.
     */
    public boolean isVideoReady;
    public boolean isSurfaceCreated =false;
    public SurfaceHolder holder;

    public VideoBlockView(@NonNull Context context, BlockInfo blockInfo) {
        super(context, blockInfo);
    }

    private void setupPlayer() {

        // The player is created lazily and its listeners are attached once per new instance;
        // looping repeats the preview.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setLooping(true);

            mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    switch (what){
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            // The poster is hidden only when the first frame has rendered, so no
                            // empty surface shows in between.
                            mPoster.setVisibility(INVISIBLE);
                            break;
                    }
                    return false;
                }
            });
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isVideoReady =true;
                    // Starts only when a surface exists to draw on; the isPlaying check keeps a
                    // running player from being started again.
                    if(isSurfaceCreated && !mPlayer.isPlaying()) {
                        mPlayer.setDisplay(holder);
                        mPlayer.start();
                    }
                }
            });
        }
    }

    private void setupSurfaceView(Context context) {
        mVideoView = new SurfaceView(context);
        mVideoView.setFocusable(false);
        holder = mVideoView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceCreated =true;
                if(mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }

                // start playing once the surface is ready if already focused
                if (isFocused()) {
                    setupPlayer();
                    starPlay();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player cannot outlive its surface; it is released and nulled so the next
                // starPlay builds a new one.
                if(mPlayer != null){
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }
        });
    }

    private void starPlay() {
        // Uses only the first resource and needs a non-empty preview url; prepareAsync returns at
        // once and onPrepared starts playback, while an IOException is printed and nothing plays.
        List<BlockResource> resources = mData.getResources();
        if(resources != null && resources.size()>0){
            BlockResource miniVideo = resources.get(0);
            if(!TextUtils.isEmpty(miniVideo.getPreviewUrl())) {
                setupPlayer();
                try {
                    mPlayer.setDataSource(resources.get(0).getPreviewUrl());
                    mPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void stopPlay() {
        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            // Hiding the SurfaceView lets its surface be destroyed until the next focus gain makes
            // it visible.
            mVideoView.setVisibility(INVISIBLE);
        }
        // The poster is shown again even when no player existed.
        mPoster.setVisibility(VISIBLE);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Turns the container's focus frame on or off and requests a redraw.
        mContainer.drawFocus = gainFocus;
        mContainer.postInvalidate();
        if (gainFocus) {
            mVideoView.setVisibility(VISIBLE);
        } else {
            stopPlay();
        }
    }

    @Override
    public void initChildView(Context context, FocusContainer container) {
        container.setFocusPadding(Dimens.focusPadding,Dimens.focusPadding);
        container.setOffsetExtra(Dimens.focusOffset);
        setupSurfaceView(context);
        container.setDefaultRadius(Dimens.cornerRadius);
        container.addView(mVideoView);
        // Hidden until focus, so no surface or playback exists while the block is idle.
        mVideoView.setVisibility(INVISIBLE);

        mPoster = new ImageView(context);
        mPoster.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added after the video view, so the poster draws on top and covers it until rendering
        // starts.
        container.addView(mPoster);
    }

    @Override
    public void onBind(BlockInfo blockInfo) {
        if (blockInfo != null) {
            // Video and poster share one set of params, so they overlap exactly; the height is
            // reduced by focusOffset and the breath rect uses the same size.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(blockInfo.imageWidth(), blockInfo.imageHeight()-Dimens.focusOffset);
            mVideoView.setLayoutParams(params);
            mPoster.setLayoutParams(params);

            setBreathRect(new Rect(0, 0, params.width, params.height));
            setBreathGravity(Gravity.CENTER);

            List<BlockResource> resources = blockInfo.getResources();
            if (resources != null && resources.size() > 0) {
                BlockResource miniVideo = resources.get(0);
                if (!TextUtils.isEmpty(miniVideo.getBackgroundUrl())) {
                    // Loads the background scaled inside the view with corners rounded by
                    // focusPadding, caches the source data on disk and shows a placeholder while
                    // loading; clearOnDetach clears the request when the poster is detached.
                    RequestBuilder<Drawable> request = Glide.with(getContext()).load(miniVideo.getBackgroundUrl());
                    RequestBuilder<Drawable> scaledRequest = request.centerInside();
                    scaledRequest
                            .transform(new RoundedCorners(Dimens.focusPadding))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(ResDrawable.poster_default)
                            .into(mPoster).clearOnDetach();
                }
            }
        }
    }
}
