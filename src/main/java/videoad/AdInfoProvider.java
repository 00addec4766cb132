/*
 * Describes the ad request settings a caller can supply. Every method has a default, so
 * implementers override only what they provide: text values default to empty, the four parameter
 * maps to null, the API version to "1", and setCustomTag ignores its input.
 */
package videoad;

import java.util.HashMap;

public interface AdInfoProvider {
    default String getPlacement() {
        return "";
    }

    default String getCustomId() {
        return "";
    }

    default String getSetting(String name) {
        return "";
    }

    default void setCustomTag(String customTag) {
    }

    default String getAdTag() {
        return "";
    }

    default HashMap<String, Object> getAdExtras() {
        return null;
    }

    default HashMap<String, Object> getCustomParams() {
        return null;
    }

    default HashMap<String, Object> getTrackingParams() {
        return null;
    }

    default HashMap<String, Object> getEventParams() {
        return null;
    }

    default String getApiVersion() {
        return "1";
    }
}
