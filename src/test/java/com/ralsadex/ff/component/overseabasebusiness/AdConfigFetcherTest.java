package com.ralsadex.ff.component.overseabasebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.utils.DataStorage;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabasebusiness.adutils.AdRequestUtils;
import com.ralsadex.waterfall.overseas.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** Job: from the start, the ad component fetches its config from the local server and caches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class AdConfigFetcherTest {

    @Test
    public void startFetchesCachesAndAppliesTheAdConfig() {
        AppStart.startHome();
        AdConfigFetcher fetcher = AdConfigFetcher.get();
        assertEquals(15, fetcher.getConfigSync(AdType.WATERFALL).getPodDuration());
        // the home slot is open all week and day at probability 1; a type the config lacks never is
        assertTrue(AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.WATERFALL));
        assertFalse(AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.PIP));
        // the tag component's copy, kept for the next start
        assertEquals(2, AdUtil.getMaxScreenCountForAd());
        assertTrue(DataStorage.getInstance(RuntimeEnvironment.getApplication())
                .getString(DataStorage.SP_KEY_AD_CONFIG).contains("\"adScreemNum\":2"));
    }
}
