/*
 * Presenter holding an optional fragment listener that detail callbacks post to.
 */
package epg.player;

import mvp.BasePresenter;

public final class PlayerHolder extends BasePresenter {
    public FragmentListener listener;

    public interface FragmentListener {}
}
