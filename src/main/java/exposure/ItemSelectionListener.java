package exposure;

/**
 * Interface used to represent properly the item selection.
 */
public interface ItemSelectionListener {

    /**
     * Used for selection of the item.
     * @param: viewId: id of the selected item.
     */
    void onSelected(String viewId);

    /**
     * Optional callback; implementations that keep no selection can ignore it.
     */
    default void onCleared() {
    }
}
