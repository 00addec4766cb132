package com.google.android.gms.internal.pal;

/** An immutable byte string: its length (zzd) and its bytes (zza). */
public final class zzaby {
    private final byte[] bytes;

    public zzaby(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int zzd() {
        return bytes.length;
    }

    public byte zza(int index) {
        return bytes[index];
    }
}
