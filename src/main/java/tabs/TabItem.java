/*
 * Marks a view of the home tab strip: one that shows a selected look besides its focused one.
 */
package tabs;

public interface TabItem {
    void setViewSelected(boolean selected);
}
