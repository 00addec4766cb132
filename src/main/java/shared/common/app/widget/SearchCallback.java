package shared.common.app.widget;

/** What a suggestion list adapter may ask of its list view. */
public interface SearchCallback {
    void clear();
}
