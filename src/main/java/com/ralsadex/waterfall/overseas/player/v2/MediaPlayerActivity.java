package com.ralsadex.waterfall.overseas.player.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;

import mvp.BasePresenter;

/**
 * The full-screen player screen started with a {@link PlayerMedia} ("player_media"): a live
 * channel plays in the live player (EpgPlayFragment), anything else in the VOD player
 * (VideoPlayFragment, with the "media_detail" extra when the caller has it).
 */
public class MediaPlayerActivity extends BaseActivity {

    public static void start(Context context, PlayerMedia media, boolean ignoreMain) {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("player_media", media);
        intent.putExtra("ignore_main", ignoreMain);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void loadData() {
        PlayerMedia media = getIntent().getParcelableExtra("player_media");
        if (media == null || media.media == null) {
            finish();
            return;
        }
        Fragment fragment;
        Parcelable item = media.media;
        if (item instanceof WaterfallMedia) {
            EpgPlayFragment live = new EpgPlayFragment();
            live.setMedia((WaterfallMedia) item);
            fragment = live;
        } else {
            VideoPlayFragment vod = new VideoPlayFragment();
            vod.setInitialMedia(media);
            vod.setMediaDetail((MediaDetail) getIntent().getSerializableExtra("media_detail"));
            fragment = vod;
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
