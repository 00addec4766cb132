/*
 * A lifecycle Observer for a MvvmBaseActivity. onChanged casts each value to Boolean, so a null or
 * non-Boolean value throws, and in either branch it only checks that the held activity is
 * non-null.
 */
package app.mvvm.observer;

import androidx.lifecycle.Observer;

import com.ralsadex.common.mvvm.MvvmBaseActivity;

import java.util.Objects;

public final class ActivityObserver implements Observer {
    public final MvvmBaseActivity activity;

    public ActivityObserver(MvvmBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Both states only require the activity to be set.
        if (((Boolean) value).booleanValue()) {
            Objects.requireNonNull(this.activity);
        } else {
            Objects.requireNonNull(this.activity);
        }
    }
}
