package optionanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/** Shows a media option's label when its focus animation starts. */
public class OptionShowTextListener extends AnimatorListenerAdapter {
    public final TextView text;
    public final View view;
    public final GradientDrawable drawable;

    public OptionShowTextListener(TextView text, View view, GradientDrawable drawable) {
        this.text = text;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        text.setVisibility(View.VISIBLE);
    }
}
