package reporter;

import android.content.Context;

import java.util.Collections;

import transport.DataSender;

/**
 * Sends each event through the shared DataSender.
 */
public class DefaultReporter extends BaseReporter {
    private final DataSender sender;

    public DefaultReporter(Context context, DataSender sender) {
        this.sender = sender;
    }

    @Override
    public void report(String message) {
        if (gdprOpen) {
            sender.send(Collections.singletonList(message), sender.prepareRequest(), null);
        }
    }
}
