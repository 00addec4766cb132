package sb;

import action.ResourceAction;

/**
 * The action of a live programme that opens elsewhere (play type 1): its action url, opened by the
 * action dispatcher as a deep link.
 */
public class ActionHandler extends ResourceAction {

    public ActionHandler(String actionUrl) {
        uri = actionUrl;
    }
}
