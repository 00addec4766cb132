package com.ralsadex.ff.component.overseabase.database.parser;

/**
 * The database configuration a table row is stored under.
 */
public class LitePalConfig {
}
