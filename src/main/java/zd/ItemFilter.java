/*
 * Picks the local watch-history rows (lane 207) out of a browse page's remembered rows.
 */
package zd;

import java.util.function.Predicate;

import row.ColumnData2;

public final class ItemFilter {

    public static final Predicate<ColumnData2> FILTER = row -> row != null && row.laneType == 207;
}
