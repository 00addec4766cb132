package oe;

/**
 * A player that can show an ad: its display mode (1 inline in a block view).
 */
public interface AdPlayer {
    void setDisplayMode(int mode);
}
