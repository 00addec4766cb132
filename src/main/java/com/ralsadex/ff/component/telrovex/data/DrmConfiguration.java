/*
 * Mutable holder for DRM playback settings: a scheme string, an optional UUID, a license server
 * Uri with extra request headers, an optional key set id and several boolean switches. Getters and
 * setters store and return values exactly as given, with no checks and no copies, so arrays and
 * maps stay shared with the caller. toString writes every field on one line.
 */
package com.ralsadex.ff.component.telrovex.data;

import android.net.Uri;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

@Keep
public final class DrmConfiguration {

    /**
     * Named scheme values only; setScheme accepts any string, and nothing here checks it against
     * these constants.
     */
    public static final String DRM_SCHEME_CLEARKEY = "clearkey";
    public static final String DRM_SCHEME_PLAYREADY = "playready";
    public static final String DRM_SCHEME_WIDEVINE = "widevine";

    private boolean forceDefaultLicenseUri;
    private boolean multiSession;

    private boolean playClearContentWithoutKey;
    private String scheme;
    /**
     * May be null; toString prints it as a bracketed byte list, or as null.
     */
    private byte[] keySetId;
    private Uri licenseUri;
    private Map<String, String> licenseRequestHeaders;

    private boolean forcedSessionTrackTypes;

    public static final Companion Companion = new Companion();

    private UUID uuid;

    public final boolean getForceDefaultLicenseUri() {
        return this.forceDefaultLicenseUri;
    }

    public final boolean getForcedSessionTrackTypes() {
        return this.forcedSessionTrackTypes;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes changes this
     * configuration.
     */
    public final byte[] getKeySetId() {
        return this.keySetId;
    }

    public final Map<String, String> getLicenseRequestHeaders() {
        return this.licenseRequestHeaders;
    }

    public final Uri getLicenseUri() {
        return this.licenseUri;
    }

    public final boolean getMultiSession() {
        return this.multiSession;
    }

    public final boolean getPlayClearContentWithoutKey() {
        return this.playClearContentWithoutKey;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final UUID getUuid() {
        return this.uuid;
    }

    public final void setForceDefaultLicenseUri(boolean forceDefaultLicenseUri) {
        this.forceDefaultLicenseUri = forceDefaultLicenseUri;
    }

    public final void setForcedSessionTrackTypes(boolean forcedSessionTrackTypes) {
        this.forcedSessionTrackTypes = forcedSessionTrackTypes;
    }

    public final void setKeySetId(byte[] keySetId) {
        this.keySetId = keySetId;
    }

    /**
     * Stored by reference; the map is neither copied nor checked for null, and toString prints it
     * through its own toString.
     */
    public final void setLicenseRequestHeaders(Map<String, String> licenseRequestHeaders) {
        this.licenseRequestHeaders = licenseRequestHeaders;
    }

    public final void setLicenseUri(Uri licenseUri) {
        this.licenseUri = licenseUri;
    }

    public final void setMultiSession(boolean multiSession) {
        this.multiSession = multiSession;
    }

    public final void setPlayClearContentWithoutKey(boolean playClearContentWithoutKey) {
        this.playClearContentWithoutKey = playClearContentWithoutKey;
    }

    public final void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public final void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Fields are written as uuid, scheme, license settings, the four flags, then keySetId.
     * Arrays.toString makes keySetId show its bytes rather than an array identity. For example,
     * {1, 2} prints keySetId=[1, 2], and a null array prints null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DrmConfiguration(uuid=");
        builder.append(this.uuid);
        builder.append(", scheme=");
        builder.append(this.scheme);
        builder.append(", licenseUri=");
        builder.append(this.licenseUri);
        builder.append(", licenseRequestHeaders=");
        builder.append(this.licenseRequestHeaders);
        builder.append(", multiSession=");
        builder.append(this.multiSession);
        builder.append(", playClearContentWithoutKey=");
        builder.append(this.playClearContentWithoutKey);
        builder.append(", forceDefaultLicenseUri=");
        builder.append(this.forceDefaultLicenseUri);
        builder.append(", forcedSessionTrackTypes=");
        builder.append(this.forcedSessionTrackTypes);
        builder.append(", keySetId=");
        byte[] keySetId = this.keySetId;
        builder.append(keySetId != null ? Arrays.toString(keySetId) : null);
        builder.append(')');
        return builder.toString();
    }

    public static final class Companion {}

}
