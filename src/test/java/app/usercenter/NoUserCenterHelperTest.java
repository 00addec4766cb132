package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ralsadex.usercenter.response.ActionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;

/** Without the user-centre app the PIN is kept locally: set, reported as set, and only the right PIN passes the check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoUserCenterHelperTest {
    private final Map<Integer, ActionResponse> answers = new HashMap<>();
    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void onActionResult(int action, ActionResponse response) {
            answers.put(action, response);
        }
    };

    @Test
    public void localPinIsSetAndChecked() {
        Context context = RuntimeEnvironment.getApplication();
        NoUserCenterHelper helper = new NoUserCenterHelper();
        helper.requestPinStatus(callback, context);
        assertNull(answers.get(1));

        helper.setPin(callback, context, "1234");
        assertTrue(answers.get(2).isData());
        helper.requestPinStatus(callback, context);
        assertEquals(100000, answers.get(1).getResponseCode());

        helper.sendVerificationCode(callback, context, "0000");
        assertFalse(answers.get(3).isData());
        helper.sendVerificationCode(callback, context, "1234");
        assertTrue(answers.get(3).isData());
    }
}
