/*
 * Stand-in for the app's IMA ads loader (it hands ad tags to AdTagLoaders and follows the player).
 * Ads are not served here: it holds the player and listener links the player clears on release
 * and loads nothing.
 */
package adsloader;

import com.google.android.exoplayer2.Player;

import java.util.HashMap;
import java.util.List;

public final class UniAdsLoader {
    public Player player;
    public Player.Listener playerListener;
    public Object adViewProvider;
    public Object adsLoaderListener;
    public Object adEventListener;
    public Object adErrorListener;
    public Object adStateListener;
    public Object adCallback;
    public Object progressListener;
    public final HashMap<Object, AdTagLoader> adTagLoaders = new HashMap<>();
    public final HashMap<Object, AdTagLoader> pendingAdTagLoaders = new HashMap<>();
    public List<Float> speeds;
    public int speedIndex;

    /** Nothing was attached to the player, so there is nothing to undo. */
    public void detachPlayer() {
    }
}
