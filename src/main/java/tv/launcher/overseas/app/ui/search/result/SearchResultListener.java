package tv.launcher.overseas.app.ui.search.result;

/**
 * Callbacks between the search entry and its result pages.
 */
public interface SearchResultListener {

    /** Told by a result page once its answer is shown, so the loading views can go. */
    interface ResultCallback {
        void showFragmentContainer();
    }
}
