/*
 * Resolves the corner paster's display settings and owns the banner manager that loads and shows
 * its material. The constructor fills in size, corner radius, logo text and tip text from remote
 * config, the given config or app resources, writes them into one PasterConfig, then creates the
 * manager. pullingPasterMaterial loads material at the resolved size, and pause, resume and
 * release forward to the manager.
 */
package com.ralsadex.ff.component.nonlinear;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.bannerad.data.config.PasterConfig;
import com.ralsadex.ff.component.overseabannerad.R;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabasebusiness.AdConfigFetcher;
import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;

import banner.BannerAdManager;

public class PasterMaterialFetcher {
    /**
     * Never null after construction: it is either the caller's config with the resolved values
     * written in, or a newly built one.
     */
    @NonNull
    public final PasterConfig config;
    public final BannerAdManager materialLoader;

    public PasterMaterialFetcher(PasterConfig config) {
        int[] recSize = null;
        ConfigData configData = AdConfigFetcher.get().getConfigSync(AdType.CORNER); // size: remote config, then local config, then default dimensions
        if(configData != null && configData.getWidth() > 0 && configData.getHeight() > 0){
            recSize = new int[]{configData.getWidth(), configData.getHeight()};
        } else if (config != null && config.getWidth() > 0 && config.getHeight() > 0) {
            recSize = new int[]{config.getWidth(), config.getHeight()};
        } else {
            recSize = new int[]{
                    GlobalContext.getAppContext().getResources().getDimensionPixelOffset(R.dimen.oversea_ad_value_320),
                    GlobalContext.getAppContext().getResources().getDimensionPixelOffset(R.dimen.oversea_ad_value_180)
            };
        }
        // A corner of -1, or no config at all, means unset and falls back to the
        // oversea_ad_value_14 dimension.
        int radius = config != null?config.getCorner():-1;
        if(radius == -1){
            radius = GlobalContext.getAppContext().getResources().getDimensionPixelOffset(R.dimen.oversea_ad_value_14);
        }
        String logo = config != null?config.getAdLogoContent():null;
        if(TextUtils.isEmpty(logo)){
            logo = "AD"; // default logo content
        }
        String tip = config != null?config.getTipContent():null;
        if(TextUtils.isEmpty(tip)){
            tip = GlobalContext.getAppContext().getResources().getString(R.string.oversea_ad_paster_tip);
        }
        // The caller's config is updated in place, so whoever passed it sees the resolved values;
        // only a null config gets a new instance.
        if(config != null){
            config.setWidth(recSize[0]);
            config.setHeight(recSize[1]);
            config.setCorner(radius);
            config.setAdLogoContent(logo);
            config.setTipContent(tip);
        } else {
            config = new PasterConfig.Builder()
                    .setSize(recSize[0], recSize[1])
                    .withCorner(radius)
                    .setAdLogoContent(logo)
                    .setTipContent(tip)
                    .build();
        }
        this.config = config;
        materialLoader = new BannerAdManager(GlobalContext.getAppContext());
    }

    // Start loading the paster material
    public void pullingPasterMaterial() {
        Logger.d("PasterMaterialFetcher", "pullingPasterMaterial");
        // Width and height here are the resolved ones, so a remote config size takes precedence
        // over the caller's.
        materialLoader.loadMaterial(this.config.getRequestParams(),config.getWidth(),config.getHeight(), AdType.CORNER);
    }

    public void pause(){
        materialLoader.pause();
    }

    public void release(){
        materialLoader.release();
    }
    public void resume(){
        materialLoader.resume();
    }

}
