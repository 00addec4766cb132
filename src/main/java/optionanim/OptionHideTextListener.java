package optionanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/** Hides a media option's label when its unfocus animation ends. */
public class OptionHideTextListener extends AnimatorListenerAdapter {
    public final TextView text;
    public final View view;
    public final GradientDrawable drawable;

    public OptionHideTextListener(TextView text, View view, GradientDrawable drawable) {
        this.text = text;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        text.setVisibility(View.GONE);
    }
}
