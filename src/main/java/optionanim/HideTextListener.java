package optionanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.BaseMediaControlView;

/** Hides a media control option's label at the end of its unfocus animation when the control asks for it. */
public class HideTextListener extends AnimatorListenerAdapter {
    public final BaseMediaControlView control;
    public final TextView text;
    public final View view;
    public final GradientDrawable drawable;

    public HideTextListener(BaseMediaControlView control, TextView text, View view, GradientDrawable drawable) {
        this.control = control;
        this.text = text;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (control.needGoneText) {
            text.setVisibility(View.GONE);
        }
    }
}
