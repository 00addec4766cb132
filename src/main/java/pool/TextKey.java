/*
 * Wraps a string so that keys compare by text. equals uses TextUtils.equals, so two null values
 * are equal, and hashCode gives 0 for null to stay consistent with that.
 */
package pool;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class TextKey {

    /**
     * Public and mutable; changing it while the key sits in a hash collection breaks lookups.
     */
    public String value;

    public TextKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof TextKey && TextUtils.equals(this.value, ((TextKey) obj).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
