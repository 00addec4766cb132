package com.google.android.gms.internal.ads;

/** The device-info holder that SystemPropsHelper keeps as a shared instance; it carries no state. */
public final class DeviceInfoHolder {
}
