/*
 * Cannot be instantiated; registerAllExtensions leaves the given registry unchanged.
 */
package com.ralsadex.database;

import com.google.protobuf.k_2;

public final class SideBarSetOuterClass {
    private SideBarSetOuterClass() {
    }

    public static void registerAllExtensions(k_2 registry) {
    }
}
