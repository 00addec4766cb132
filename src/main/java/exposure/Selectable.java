package exposure;

/**
 * This interface is used to manage the selection property.
 */
public interface Selectable {

    /**
     * Used for setting visible the selection of the item.
     */
     void setViewSelected(boolean selected);

    /**
     * Clears the current selection state.
     */
    void clearSelection();

    /**
     * Used for removing the selection from the item.
     */
    void onDeselect();

    /**
     * Shows the selected look after setViewSelected(true).
     */
    void animateSelected();

}
