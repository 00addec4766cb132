package startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.ff.component.utils.common.ConfigLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import com.google.android.gms.internal.ads.oe0;

import config.UrlConfig;
import config2.ConfigCache;
import localbackend.LocalBackend;

/** The start's first config request goes to the host of debug.waterfall.host and its answer becomes the app's config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCallbackTest {
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = LocalBackend.start(0);
        oe0.t = RuntimeEnvironment.getApplication();
        ConfigCache.config = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void requestConfig() throws InterruptedException {
        ConfigLoader.requestConfig(ConfigLoader.keyFor(-8), new ConfigCallback(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < 50 && ConfigCache.config == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void configComesFromTheHostSetting() throws Exception {
        ShadowSystemProperties.override("debug.waterfall.host", backend.url());
        UrlConfig.initUrls();
        assertEquals(backend.url() + "/api/v4/global/sys/getConditionConfig", UrlConfig.conditionConfigUrl);

        requestConfig();
        assertNotNull(ConfigCache.config);
        assertNotNull(ConfigCache.config.getData());
    }

    @Test
    public void noBackendLeavesNoConfig() throws Exception {
        ShadowSystemProperties.override("debug.waterfall.host", "http://127.0.0.1:1");
        UrlConfig.initUrls();
        requestConfig();
        ShadowLooper.shadowMainLooper().idle();
        assertNull(ConfigCache.config);
    }
}
