/*
 * Text view that tells registered listeners when its visibility actually changes. setVisibility
 * compares getVisibility before and after the super call, and notifies each listener in
 * registration order with the old and new values. Listeners live in a list that is created on
 * first use.
 */
package com.ralsadex.uicompat.poster;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.ralsadex.uicompat.TCLTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TCLTextViewExtension extends TCLTextView {
    /**
     * Null until the first listener is added. Duplicates are allowed, and each copy gets its own
     * callback.
     */
    public List<VisibilityListener> visibilityListeners;

    public interface VisibilityListener {
        void onVisibilityChanged(int oldVisibility, int newVisibility);
    }

    public TCLTextViewExtension(Context context) {
        super(context);
    }

    public TCLTextViewExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCLTextViewExtension(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addVisibilityChangeListener(VisibilityListener listener) {
        if (visibilityListeners == null) {
            visibilityListeners = new ArrayList<>();
        }
        visibilityListeners.add(listener);
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        Log.d("ViewVisibilityExtension", "setVisibility: " + visibility);
        // The old value is captured before the super call, so the comparison sees the state before
        // this change.
        int iOldVisibility = getVisibility();
        super.setVisibility(visibility);
        // The value is read back after super.setVisibility, so the check compares effective
        // states; calling setVisibility(VISIBLE) on a view that is already visible sends no
        // callback.
        int iNewVisibility = getVisibility();
        if (iNewVisibility != iOldVisibility) {
            Log.d("ViewVisibilityExtension", "setVisibility visibility has changed: ");
            List<VisibilityListener> list = this.visibilityListeners;
            if (list == null) {
                Log.d("ViewVisibilityExtension", "dispatchVisibilityChanged mVisibilityListeners == null!!");
                return;
            }
            // The list is iterated directly, so a listener must not add listeners from inside its
            // callback.
            Iterator<VisibilityListener> it = list.iterator();
            while (it.hasNext()) {
                it.next().onVisibilityChanged(iOldVisibility, iNewVisibility);
            }
        }
    }
}
