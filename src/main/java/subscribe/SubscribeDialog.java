/*
 * Base dialog for subscribe prompts. Its content slides up from the bottom on create and down on
 * dismiss, and both events are reported through SubscribeReporter. Subclasses supply the layout,
 * the view to animate, and the page, position and program info for the reports. dismiss starts a
 * 300 ms slide, reports with the current button type, and posts DelayedActionRunnable kind 0,
 * which calls dismissNow for the real Dialog dismiss.
 */
package subscribe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ralsadex.waterfall.overseas.bi.subscribe.SubscribeReporter;
import live.subscribe.ui.LiveSubscribeHandler.SubscribeBtnType;

import jc.ProgramInfo;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubscribeDialog extends Dialog {

    /**
     * Button type sent with the dismiss report; it stays OTHER until setBtnType or a BACK key
     * changes it.
     */
    public SubscribeBtnType subscribeBtnType;

    /**
     * Set while the slide-out is running, so a second dismiss is ignored; cleared when the real
     * dismiss happens.
     */
    private boolean slidingOut;

    public SubscribeDialog(Context context) {
        super(context);
        this.subscribeBtnType = SubscribeBtnType.OTHER;
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.app.Dialog
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Recording BACK before dispatch means the dismiss report names BACK instead of the
        // default OTHER.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setBtnType(SubscribeBtnType.BACK);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        // Repeated dismiss calls during the 300 ms slide return here, so the click is reported
        // once per dismiss.
        if (this.slidingOut) {
            return;
        }
        this.slidingOut = true;
        slideOut();
        SubscribeReporter.reportSubscribeDialogClick(getReportPage(), getPosition(), getSubscribeInfo(), this.subscribeBtnType);
        // The real dismiss runs once the slide-out animation has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 0), 300L);
    }

    /**
     * Skips the animation and report: it dismisses at once, then runs the given action.
     */
    public static void dismissAndRun(SubscribeDialog dialog, final Runnable runningAfter){
        Intrinsics.checkNotNullParameter(runningAfter, "$runningAfter");
        dialog.callSuperDismiss();
        runningAfter.run();
    }

    public static void dismissNow(SubscribeDialog dialog) {
        dialog.callSuperDismiss();
    }

    public final void slideOut() {
        View contentView = getContentView();
        // Y moves from 0 to 1 of the view's own height, so the content slides down out of view;
        // the slide-in in onCreate is the reverse.
        TranslateAnimation dismissAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        dismissAnim.setDuration(300);
        contentView.startAnimation(dismissAnim);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        // getContentView must return a view once the layout is set, because it is animated at
        // once.
        View contentView = getContentView();
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(300);
        contentView.startAnimation(showAnim);
        SubscribeReporter.reportSubscribeDialogShow(getReportPage(), getPosition(), getSubscribeInfo());
    }

    public abstract int getLayoutId();

    public abstract ProgramInfo getReportPage();

    public abstract int getPosition();

    public abstract ProgramInfo getSubscribeInfo();

    public abstract View getContentView();

    /**
     * slidingOut is reset first, so a later dismiss animates and reports again.
     */
    private void callSuperDismiss() {
        this.slidingOut = false;
        super.dismiss();
    }

    public final void setBtnType(SubscribeBtnType subscribeBtnType) {
        Intrinsics.checkNotNullParameter(subscribeBtnType, "btnType");
        this.subscribeBtnType = subscribeBtnType;
    }
}
