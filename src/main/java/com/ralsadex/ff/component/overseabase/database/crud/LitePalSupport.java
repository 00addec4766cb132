package com.ralsadex.ff.component.overseabase.database.crud;

import com.ralsadex.ff.component.overseabase.database.parser.LitePalConfig;

/**
 * Base of a database table row; each row names the database configuration it is stored under.
 */
public abstract class LitePalSupport {
    public abstract LitePalConfig getPalConfig();
}
