/*
 * Stores and serves one on/off ad-tracking flag through a content provider, so other components
 * can read or change it by URI. A query on the "ad/track" path reads the "ad_track" boolean from
 * the "sp_name_legal_config" preferences and returns it as a one-row cursor holding 0 or 1. An
 * insert on the same path writes the flag from an "adTrack" integer and copies it into the running
 * application object. Any other URI makes query return null and makes insert do nothing; delete,
 * update and getType never act on any URI.
 */
package com.ralsadex.waterfall.overseas.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.LauncherApp;

import id.SpUtils;

public class WaterfallOverseasProvider extends ContentProvider {

    //Uri
    private static final String AUTHORITY = "com.ralsadex.waterfall.overseas";
    private static final String AD_TRACK_URI = "ad/track";

    /**
     * Built once in the static block; a URI that isn't exactly this authority plus "ad/track"
     * matches as NO_MATCH (-1), so every call below falls through to its default.
     */
    public static final UriMatcher uriMatcher;

    //UriMatcher code
    private static final int MATCH_AD_TRACK = 1;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, AD_TRACK_URI, MATCH_AD_TRACK);
    }

    @Override
    public final boolean onCreate() {
        // No setup happens here; each call gets the context through getContext() only when it
        // runs.
        return false;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int matchCode = uriMatcher.match(uri);
        if (matchCode == MATCH_AD_TRACK) {
            // The flag is read from preferences on every query, so a value stored by insert shows
            // up in the next query.
            boolean adTrackEnabled = SpUtils.getBoolean(getContext(), "sp_name_legal_config", "ad_track");
            int trackValue;
            trackValue = adTrackEnabled ? 1 : 0;
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"adTrack"});
            // For example, a stored true yields a single row whose "adTrack" column is 1.
            matrixCursor.addRow(new Integer[]{trackValue});
            return matrixCursor;
        }
        return null;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        int matchCode = uriMatcher.match(uri);
        if (matchCode == MATCH_AD_TRACK) {
            if (values == null) {
                return null;
            }
            Integer trackValue = (Integer) values.get("adTrack");
            // Only exactly 1 turns tracking on; 0, 2 or any other integer stores false.
            boolean adTrackEnabled = trackValue == 1;
            SpUtils.putBoolean(getContext(), "sp_name_legal_config", "ad_track", adTrackEnabled);
            // Keeps the in-process copy in step with the stored value, so code reading the
            // application field sees the change without rereading preferences.
            LauncherApp.getInstance().adTrackEnabled = adTrackEnabled;
        }
        // Returns null even after a successful write, so callers get no new row URI back.
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
