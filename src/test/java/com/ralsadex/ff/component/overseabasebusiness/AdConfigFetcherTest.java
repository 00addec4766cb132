package com.ralsadex.ff.component.overseabasebusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.ff.component.AdTestBackend;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.database.SelfLog;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.overseabasebusiness.adutils.AdRequestUtils;
import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Job: the ad component fetches and caches its config from the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigFetcherTest {

    @Before
    public void setUp() {
        AdTestBackend.start();
        GlobalContext.setAppContext(RuntimeEnvironment.getApplication());
        AdConfigFetcher.instance = null;
    }

    @Test
    public void configIsFetchedCachedAndGatesRequests() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<ConfigData> home = new AtomicReference<>();
        AdConfigFetcher.get().getConfig(AdType.WATERFALL, data -> {
            home.set(data);
            latch.countDown();
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertEquals(15, home.get().getPodDuration());
        File cache = new File(AdConfigFetcher.get().configFilePath);
        for (int i = 0; i < 50 && !cache.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(cache.exists());

        // a type the config does not carry is never requested
        assertFalse(AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.PIP));
        assertTrue(AdRequestUtils.INSTANCE.isConfigOpenToVastTag(AdType.WATERFALL));

        // the start's tag manager loads the ad system config of the home lanes
        assertNotNull(AdMaterialManager.getInstance(RuntimeEnvironment.getApplication(), "", SelfLog.CLIENT_TYPE_TV));
        for (int i = 0; i < 50 && AdUtil.getAdSystemConfig() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, AdUtil.getMaxScreenCountForAd());
    }
}
