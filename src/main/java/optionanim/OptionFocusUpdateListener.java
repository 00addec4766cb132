package optionanim;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drives one frame of a media option's focus animation: the option's width, its background
 * corner radius, and the gradient blended from the plain base colour to the focus gradient by
 * "progress".
 */
public class OptionFocusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final GradientDrawable background;
    public final int baseColor;
    public final int startColor;
    public final int centerColor;
    public final int endColor;

    public OptionFocusUpdateListener(View view, GradientDrawable background, int baseColor, int centerColor, int endColor, int startColor) {
        this.view = view;
        this.background = background;
        this.baseColor = baseColor;
        this.startColor = startColor;
        this.centerColor = centerColor;
        this.endColor = endColor;
    }

    private static int blend(int from, int to, float progress) {
        return (int) ArgbEvaluator.getInstance().evaluate(progress, from, to);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) animation.getAnimatedValue("width");
            view.setLayoutParams(params);
        }
        float progress = (float) animation.getAnimatedValue("progress");
        background.setCornerRadius((float) animation.getAnimatedValue("radius"));
        background.setColors(new int[]{
                blend(baseColor, startColor, progress),
                blend(baseColor, centerColor, progress),
                blend(baseColor, endColor, progress)});
    }
}
