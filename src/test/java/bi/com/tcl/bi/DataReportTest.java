package bi.com.tcl.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.HashMap;
import java.util.List;

import localbackend.LocalBackend;

/** BI reports are kept until the BI server took them, then sent to its report path on the backend host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataReportTest {
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = LocalBackend.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static HashMap<String, String> event(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        return map;
    }

    @Test
    public void reportIsKeptUntilTheServerTakesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSystemProperties.override("debug.waterfall.host", "http://127.0.0.1:1");
        DataReport.setContext(app).init();
        DataReport.custReport(event("3CFD0D62BA"));
        Thread.sleep(1500);
        assertTrue(app.getSharedPreferences("bi_sdk_local", 0).getString("pending", "").contains("3CFD0D62BA"));

        ShadowSystemProperties.override("debug.waterfall.host", backend.url());
        DataReport.custReport(event("3JK9IEIAI6"));
        for (int i = 0; i < 50 && backend.reports().isEmpty(); i++) {
            Thread.sleep(100);
        }
        List<String[]> reports = backend.reports();
        assertEquals(DataReport.REPORT_PATH, reports.get(0)[0]);
        assertTrue(reports.get(0)[1].contains("3CFD0D62BA"));
        assertTrue(reports.get(0)[1].contains("3JK9IEIAI6"));
        Thread.sleep(300);
        assertEquals("[]", app.getSharedPreferences("bi_sdk_local", 0).getString("pending", ""));
    }
}
