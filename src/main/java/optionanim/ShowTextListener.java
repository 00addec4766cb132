package optionanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.BaseMediaControlView;

/** Shows a media control option's label when its focus animation starts. */
public class ShowTextListener extends AnimatorListenerAdapter {
    public final BaseMediaControlView control;
    public final TextView text;
    public final View view;
    public final GradientDrawable drawable;

    public ShowTextListener(BaseMediaControlView control, TextView text, View view, GradientDrawable drawable) {
        this.control = control;
        this.text = text;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        text.setVisibility(View.VISIBLE);
    }
}
