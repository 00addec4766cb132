/*
 * Cannot be instantiated; registerAllExtensions leaves the given registry unchanged.
 */
package com.ralsadex.database;

import com.google.protobuf.ExtensionRegistryLite;

public final class SideBarSetOuterClass {
    private SideBarSetOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
