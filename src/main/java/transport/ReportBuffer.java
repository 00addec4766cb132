package transport;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages waiting for the next flush of a DataSender.
 */
public class ReportBuffer {
    private final List<String> messages = new ArrayList<>();

    public synchronized void add(List<String> more) {
        messages.addAll(more);
    }

    public synchronized List<String> drain() {
        List<String> out = new ArrayList<>(messages);
        messages.clear();
        return out;
    }
}
