/*
 * Cannot be instantiated; registerAllExtensions adds nothing to the given registry.
 */
package com.ralsadex.database;

import com.google.protobuf.k_2;

public final class SideBarOuterClass {
    private SideBarOuterClass() {
    }

    public static void registerAllExtensions(k_2 registry) {
    }
}
