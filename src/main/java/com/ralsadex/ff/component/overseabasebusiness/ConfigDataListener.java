package com.ralsadex.ff.component.overseabasebusiness;

import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;

/**
 * Receives the config entry of one ad type from AdConfigFetcher.getConfig.
 */
public interface ConfigDataListener {
    void onData(ConfigData data);
}
