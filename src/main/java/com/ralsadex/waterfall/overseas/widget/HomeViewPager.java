/*
 * A ViewPager whose paging is driven from code: touch swiping works only after
 * setScrollable(true), key events never page, and no pager state is saved.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class HomeViewPager extends ViewPager {

    public boolean scrollable = false;

    public HomeViewPager(@NonNull Context context) {
        super(context);
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With scrollable false the touch is reported as unhandled and the base pager never sees
        // it.
        return scrollable && super.onTouchEvent(event);
    }

    @Override
    public final boolean executeKeyEvent(@NonNull KeyEvent event) {
        return false;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The super call still runs because View requires it during state saving and throws if a
        // subclass skips it.
        super.onSaveInstanceState();
        return null;
    }
}
