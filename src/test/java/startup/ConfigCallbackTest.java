package startup;

import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.ff.component.utils.common.ConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import config.UrlConfig;
import config2.ConfigCache;

/** Error path of the start's config request (the answered request is in StartTest): no backend, no config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCallbackTest {

    @Test
    public void noBackendLeavesNoConfig() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        ConfigCache.config = null;
        ShadowSystemProperties.override("debug.waterfall.host", "http://127.0.0.1:1");
        UrlConfig.initUrls();
        ConfigLoader.requestConfig(ConfigLoader.keyFor(-8), new ConfigCallback(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNull(ConfigCache.config);
    }
}
