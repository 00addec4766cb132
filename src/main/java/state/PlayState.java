package state;

/** Whether the detail row's player is playing (state 1) or showing the poster (state 0). */
public class PlayState {
    public int state;

    public void setState(int state) {
        this.state = state;
    }

    public boolean isActive() {
        return state == 1;
    }
}
