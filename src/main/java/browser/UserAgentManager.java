package browser;

import android.content.Context;
import android.webkit.WebSettings;

import com.ralsadex.ff.component.utils.common.TrackUtils;

import java.util.HashMap;
import java.util.Map;

import common.ConfigManager;

/**
 * The user agents the browser offers: the chosen option (the "user_agent_option" value of the
 * "user_agent_setting" settings, "Custom" for a typed one), the built-in options by name and the
 * user's own ones. "BrowseHere", the default, is the platform web view's own user agent.
 */
public final class UserAgentManager {
    public static final Companion Companion = new Companion();
    private static UserAgentManager instance;

    public final Context context;
    public final Map<String, String> userAgentOptions = new HashMap<>();
    public final Map<String, Object> customUserAgents = new HashMap<>();

    private UserAgentManager(Context context) {
        this.context = context;
        userAgentOptions.put("BrowseHere", WebSettings.getDefaultUserAgent(context));
    }

    public String getUserAgentOption() {
        return ConfigManager.get(context, "user_agent_setting").getString("user_agent_option");
    }

    public String getUserAgent(String option) {
        return userAgentOptions.get(option);
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized UserAgentManager getInstance() {
            if (instance == null) {
                instance = new UserAgentManager(TrackUtils.getContext());
            }
            return instance;
        }
    }
}
