/*
 * What a subject page shows: the subject's id, and the tab, column, block and grid position it
 * was opened from (for the reports).
 */
package app.tv.launcher.core.ui.subject;

public final class SubjectParams {
    public int id;
    public String tabId;
    public String tabName;
    public String columnId;
    public String columnName;
    public String blockId;
    public String blockName;
    public int posCol;
    public int posRow;
}
