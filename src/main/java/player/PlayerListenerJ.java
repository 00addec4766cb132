package player;

/** Receives the timed text (subtitle) an engine player shows. */
public interface PlayerListenerJ {
    void onTimedText(TimedTextData data);

    /** The text currently shown, empty when no subtitle is on screen. */
    class TimedTextData {
        public String text;
    }
}
