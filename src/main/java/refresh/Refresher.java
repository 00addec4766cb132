package refresh;

/** A live guide that can redraw its rows. */
public interface Refresher {
    void refresh();
}
