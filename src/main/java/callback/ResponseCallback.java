package callback;

import app.response.ActionCallback;

/**
 * Receiver of the user-centre actions (PIN status, set, verify, reset, codes, profile): the
 * ActionCallback contract under the name the account services take.
 */
public interface ResponseCallback extends ActionCallback {
}
