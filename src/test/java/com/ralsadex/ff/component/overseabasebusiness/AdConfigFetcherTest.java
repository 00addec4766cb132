package com.ralsadex.ff.component.overseabasebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.utils.DataStorage;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabasebusiness.adutils.AdRequestUtils;
import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;
import com.ralsadex.waterfall.overseas.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;


/** Job: from the start, the ad component fetches its config from the local server and caches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class AdConfigFetcherTest {

    @Test
    public void startFetchesCachesAndAppliesTheAdConfig() throws InterruptedException {
        AppStart.startHome();
        AdConfigFetcher fetcher = AdConfigFetcher.get();
        assertEquals(15, fetcher.getConfigSync(AdType.WATERFALL).getPodDuration());
        // the home slot is open all week and day at probability 1; a type the config lacks never is
        assertTrue(AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.WATERFALL));
        assertFalse(AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.PIP));
        // the live slot's probability 0.5 lets some requests through, not all
        int open = 0;
        for (int i = 0; i < 100; i++) {
            open += AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.Live) ? 1 : 0;
        }
        assertTrue(open > 0 && open < 100);
        // a daily window that ends where it starts holds no time
        ConfigData home = fetcher.getConfigSync(AdType.WATERFALL);
        home.setDailyEffectStartTime(home.getDailyEffectEndTime());
        assertFalse(AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.WATERFALL));
        // the tag component's copy, kept for the next start
        assertEquals(2, AdUtil.getMaxScreenCountForAd());
        assertTrue(DataStorage.getInstance(RuntimeEnvironment.getApplication())
                .getString(DataStorage.SP_KEY_AD_CONFIG).contains("\"adScreemNum\":2"));
        // the next start, with the ad server down, reads the config back from the fetcher's cache file
        ShadowSystemProperties.override("debug.waterfall.host", "http://127.0.0.1:1");
        AdConfigFetcher.instance = null;
        AdConfigFetcher next = AdConfigFetcher.get();
        next.preloadConfig();
        for (int i = 0; i < 100 && next.loading; i++) {
            Thread.sleep(50);
        }
        assertNull(next.remoteConfig);
        assertEquals(15, next.getConfigSync(AdType.WATERFALL).getPodDuration());
    }
}
