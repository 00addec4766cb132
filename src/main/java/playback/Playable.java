package playback;

/** A row view of the detail page that plays something and follows the page's pause and resume. */
public interface Playable {
    void resume();

    void stop();
}
