package adcontrol;

/**
 * The home video ad controller as the home blocks drive it: the block's action (1 leaving, 2
 * entering full screen), the display mode (1 inline, 2 full screen) and the player state.
 */
public interface AdController {
    void reportAction(int action);

    void setControllerMode(int mode);

    void updateState(int state);
}
