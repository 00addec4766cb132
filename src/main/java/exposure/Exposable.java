package exposure;

/**
 * Provides interface to Exposable view.
 */
public interface Exposable {

    /**
     * we use this method to implement exposure behavior.
     * @param: position: the position of item.
     */
    void exposure(int position);

    /**
     * Determine whether it is exposed.
     */
    default boolean isExposed() {
        // By default a view is never reported as already exposed.
        return false;
    }

    /**
     * Reset to initial state.
     */
    void resetExposureState();
}
