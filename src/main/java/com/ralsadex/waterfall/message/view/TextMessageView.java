package com.ralsadex.waterfall.message.view;

import android.content.Context;
import android.widget.FrameLayout;

import app.message.TextMessageCountdownTask;
import app.repeat.RepeatingTask;

/**
 * A text message laid over a screen: its countdown task ticks remainingSeconds down and takes the
 * view out of its parent when they run out.
 */
public class TextMessageView extends FrameLayout {
    public int remainingSeconds;
    public final RepeatingTask countdownTask = new RepeatingTask();

    public TextMessageView(Context context) {
        super(context);
        countdownTask.callback = new TextMessageCountdownTask(this);
    }
}
