package bi.com.tcl.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.Reporter;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import util.HostResolver;

/** A click on a live programme is a BI event: the BI SDK keeps it and sends it to the BI server's report path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class DataReportTest {

    private static String received() throws Exception {
        try (InputStream in = new URL(HostResolver.resolve("") + DataReport.REPORT_PATH).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static EPGItemView2 firstProgramme(View view) {
        if (view instanceof EPGItemView2) {
            return (EPGItemView2) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EPGItemView2 found = firstProgramme(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void liveProgrammeClickIsUploaded() throws Exception {
        MainActivity main = AppStart.startHome().get();
        ((MainFragment) main.homeViewManager.fragmentHost).tabList.setSelectedPosition(1);
        AppStart.settle();
        EPGItemView2 programme = firstProgramme(main.findViewById(R.id.epg_home_root_view));
        programme.performClick();
        String sent = received();
        for (int i = 0; i < 50 && !sent.contains(Reporter.ID_BURIED_POINT_UNIQUE_SIGN_EPG_CLICK); i++) {
            Thread.sleep(100);
            sent = received();
        }
        assertTrue(sent, sent.contains(Reporter.ID_BURIED_POINT_UNIQUE_SIGN_EPG_CLICK));
        assertTrue(sent, sent.contains(programme.epgData.videoId));
        Thread.sleep(300);
        assertEquals("sent reports are no longer kept", "[]",
                RuntimeEnvironment.getApplication().getSharedPreferences("bi_sdk_local", 0).getString("pending", ""));
    }
}
