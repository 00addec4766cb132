/*
 * Moves a constraint guideline to make room for a watch-now block held in a frame container,
 * reacting to the block's span events. Spanning animates the guideline's begin offset to the end
 * dimension, cancelling animates it back to the start dimension, and collapse hides the container
 * and sets the offset to 0 without animation. Both offsets are read once, from dimension
 * resources, in the constructor.
 */
package app.tasks;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.ExtraFrameLayout;
import com.ralsadex.waterfall.overseas.widget.v3.WatchNowBlockView;

public final class WatchNowGuideController implements WatchNowBlockView.OnViewSpannedEventListener {
    public ExtraFrameLayout container;
    public Guideline guideline;
    public int startGuideValue;
    public int endGuideValue;
    public WatchNowGuideController(ExtraFrameLayout container,Guideline guideline) {
        this.container=container;
        this.guideline=guideline;

        // getDimension returns pixels as a float and the cast truncates, e.g. 120.75 becomes 120.
        startGuideValue = (int)container.getContext().getResources().getDimension(R.dimen.watch_now_guide_line_start);
        endGuideValue = (int)container.getContext().getResources().getDimension(R.dimen.watch_now_guide_line_end);
    }

    /**
     * Returns the first child only when it is a WatchNowBlockView, else null, including when the
     * container is null or has no children.
     */
    public WatchNowBlockView findWatchNowBlock(){
        if (container!=null&&container.getChildAt(0) instanceof WatchNowBlockView){
            View childAt = container.getChildAt(0);
            if (childAt instanceof WatchNowBlockView){
                return (WatchNowBlockView) childAt;
            }
        }
        return null;
    }

    public void collapse(){
        if (container != null){
            container.setVisibility(View.GONE);

            if(guideline!=null){
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
                layoutParams.guideBegin=0;
                guideline.setLayoutParams(layoutParams);
                // Asks the parent to lay out again so views constrained to the guideline pick up
                // the 0 offset.
                container.getParent().requestLayout();
            }

        }
    }
    @Override
    public void onViewCancelSpanned() {
        if(guideline!=null){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            // Starts from the guideline's current begin value, so there is no jump; the property
            // name makes ObjectAnimator call setGuidelineBegin on each frame over 300 ms.
            ObjectAnimator animator = ObjectAnimator
                    .ofInt(guideline, "GuidelineBegin",
                            layoutParams.guideBegin, startGuideValue);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300);
            animator.start();
        }


    }

    @Override
    public void onViewSpanned() {

        if(guideline!=null){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            // Mirrors the cancel animation but heads to endGuideValue.
            ObjectAnimator animator = ObjectAnimator
                    .ofInt(guideline, "GuidelineBegin",
                            layoutParams.guideBegin, endGuideValue);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300);
            animator.start();
        }

    }
}
