/*
 * A lifecycle Observer for a MvvmBaseFragment. onChanged casts each value to Boolean, so a null or
 * non-Boolean value throws, and in either branch it only checks that the held fragment is
 * non-null.
 */
package app.mvvm.observer;

import androidx.lifecycle.Observer;

import com.ralsadex.common.mvvm.MvvmBaseFragment;

import java.util.Objects;

public final class FragmentObserver implements Observer {
    public final MvvmBaseFragment fragment;

    public FragmentObserver(MvvmBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Both states only require the fragment to be set.
        if (((Boolean) value).booleanValue()) {
            Objects.requireNonNull(this.fragment);
        } else {
            Objects.requireNonNull(this.fragment);
        }
    }
}
