/*
 * Mutable holder of one ad's platform, label, icon, click link and slot.
 */
package ad.core;

public final class AdInfo {
    public boolean active;
    public String platform;
    public String label;
    public String iconUrl;
    public String clickUrl;
    public String slotName;
}
