/*
 * A main-thread task posted with a view and a text: kind 2 is the status bar clock's tick, which
 * shows the new time string on the time item.
 */
package tasks;

import com.ralsadex.waterfall.overseas.statusbar.widget.statusbaritem.TimeStatusBarItemView;

public final class ShowErrorTask implements Runnable {

    public final Object target;
    public final String text;
    public final int kind;

    public ShowErrorTask(Object target, String text, int kind) {
        this.target = target;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((TimeStatusBarItemView) target).updateTime(text);
        }
    }
}
