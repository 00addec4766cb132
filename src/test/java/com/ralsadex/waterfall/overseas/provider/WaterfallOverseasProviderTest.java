package com.ralsadex.waterfall.overseas.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.LauncherApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The provider of the manifest: other apps read and set the running app's ad-tracking flag at ad/track. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class WaterfallOverseasProviderTest {
    private static final Uri TRACK = Uri.parse("content://com.ralsadex.waterfall.overseas/ad/track");

    private static int read(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(TRACK, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(cursor.getColumnIndexOrThrow("adTrack"));
        }
    }

    @Test
    public void otherAppsReadAndSetTheTrackingFlag() {
        AppStart.startHome();
        Robolectric.setupContentProvider(WaterfallOverseasProvider.class, "com.ralsadex.waterfall.overseas");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals("the start's agreement allowed tracking", 1, read(resolver));
        ContentValues off = new ContentValues();
        off.put("adTrack", 0);
        resolver.insert(TRACK, off);
        assertEquals(0, read(resolver));
        assertFalse(LauncherApp.getInstance().adTrackEnabled);
        assertNull(resolver.query(Uri.parse("content://com.ralsadex.waterfall.overseas/other"), null, null, null, null));
    }
}
