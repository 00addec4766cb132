package config2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens the home screen keeps track of; it clears them when it goes away. */
public final class ActivityCache {
    public static final List<Activity> cache = new ArrayList<>();

    private ActivityCache() {
    }
}
