/*
 * Base of the tab entries (home tabs, media library tabs): entries are kept in caches, so they are
 * Serializable.
 */
package com.ralsadex.waterfall.overseas.main.data;

import java.io.Serializable;

public class BaseTabInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
