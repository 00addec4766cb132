package exo.listener;

import events.ListenerRegistry.ShuffleModeListener;

/**
 * Forwards one fixed shuffle state to each listener the registry hands it; the value is captured
 * at construction.
 */
public final class ShuffleModeListenerAdapter implements ShuffleModeListener {
  public final boolean shuffleEnabled;

  public ShuffleModeListenerAdapter(boolean shuffleEnabled) {
    this.shuffleEnabled = shuffleEnabled;
  }

  @Override
  public final void invoke(Object obj) {
    boolean enabled = this.shuffleEnabled;
    ((com.google.android.exoplayer2.w_2.c_2) obj).onShuffleModeEnabledChanged(enabled);
  }
}
