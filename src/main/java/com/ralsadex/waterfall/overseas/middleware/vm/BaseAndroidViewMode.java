/*
 * Base AndroidViewModel that turns a LifecycleOwner's start, stop and destroy events into
 * overridable onStart, onStop and onDestroy hooks. bindLifecycleOwner registers an observer that
 * removes itself on destroy.
 */
package com.ralsadex.waterfall.overseas.middleware.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public class BaseAndroidViewMode extends AndroidViewModel{


    public BaseAndroidViewMode(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");


    }

    public final void bindLifecycleOwner(LifecycleOwner owner){
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Each call adds another observer, so binding the same owner twice runs every hook twice.
        // An owner that is already started replays events up to its current state, so onStart runs
        // at once.
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(event, "event");
                switch (event) {
                    case ON_START:
                        BaseAndroidViewMode.this.onStart();
                        break;
                    case ON_STOP:
                        BaseAndroidViewMode.this.onStop();
                        break;
                    case ON_DESTROY:
                        // The anonymous observer has no onDestroy of its own, so this calls the
                        // view model's hook.
                        onDestroy();
                        // Removing the observer after destroy stops the dead lifecycle from
                        // keeping references to the observer and this view model.
                        owner.getLifecycle().removeObserver(this);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onDestroy() {
    }
}
