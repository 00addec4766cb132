/*
 * Wraps one shuffle-mode value as a ListenerSet event, so the same value reaches every
 * Player.Listener that the set invokes it for.
 */
package exo.listener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ShuffleModeListenerAdapter implements ListenerSet.Event<Player.Listener> {
  public final boolean shuffleEnabled;

  public ShuffleModeListenerAdapter(boolean shuffleEnabled) {
    this.shuffleEnabled = shuffleEnabled;
  }

  @Override
  public final void invoke(Player.Listener listener) {
    listener.onShuffleModeEnabledChanged(this.shuffleEnabled);
  }
}
