package com.google.android.gms.internal.ads;

/**
 * A test on list items: which ones removeMatching drops.
 */
public interface ListItemFilter {
    boolean matches(Object item);
}
