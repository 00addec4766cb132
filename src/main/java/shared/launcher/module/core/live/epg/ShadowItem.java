package shared.launcher.module.core.live.epg;

/** A guide cell that is shaded while its row is not the focused one. */
public interface ShadowItem {
    void showShadow();

    void hideShadow();
}
