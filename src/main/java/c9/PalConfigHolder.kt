package c9

import com.ralsadex.ff.component.overseabase.database.parser.LitePalConfig

/**
 * The one database configuration shared by all ad bid tables.
 */
object PalConfigHolder {
    val palConfig: LitePalConfig = LitePalConfig()
}
