package com.google.android.gms.internal.ads;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File copy used by the splash caches: the downloaded splash file is copied into the cache. */
public final class FileCopy {
    private FileCopy() {
    }

    /** Copies the file at sourcePath to targetPath; false when either side cannot be read or written. */
    public static boolean copy(String sourcePath, String targetPath) {
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
