/*
 * Cannot be instantiated; registerAllExtensions adds nothing to the given registry.
 */
package com.ralsadex.database;

import com.google.protobuf.ExtensionRegistryLite;

public final class SideBarOuterClass {
    private SideBarOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
