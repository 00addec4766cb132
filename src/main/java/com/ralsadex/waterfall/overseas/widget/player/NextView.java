/*
 * Next-video control-bar button that swaps between the next focus and normal drawables. Its click
 * only writes a verbose log message.
 */
package com.ralsadex.waterfall.overseas.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;

import id.Logger2;

public class NextView extends BaseControllerBarItem {

    public NextView(Context context) {
        this(context, null);
    }

    public NextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFocusGained() {
        setImageResource(R.drawable.ic_video_next_focus);
    }

    @Override
    public final void onFocusLost() {
        setImageResource(R.drawable.ic_video_next_normal);
    }

    @Override
    public final void onClick(View v) {
        boolean interesting = Logger2.debugEnabled;
        // The message is logged every time, whatever the debugEnabled value read above.
        Log.v("NextVideoView", "next clicked");
    }
}
