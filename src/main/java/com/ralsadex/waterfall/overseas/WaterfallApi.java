package com.ralsadex.waterfall.overseas;

import com.ralsadex.component.arch.core.IComponent;

/** The home screen's API for the other modules (reached through the component registry). */
public interface WaterfallApi extends IComponent {
    void changeWallpaperForCurrentMode();

    void deleteCurrentModeCache();

    void requestTabFocus();

    void spreadHomeLeftBar();

    void updateShadowContainerVisible(boolean visible);
}
