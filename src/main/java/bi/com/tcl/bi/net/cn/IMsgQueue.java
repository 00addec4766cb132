package bi.com.tcl.bi.net.cn;

import java.util.concurrent.CopyOnWriteArrayList;

/** The queue of report messages waiting to be sent together. */
public interface IMsgQueue {
    void addQueue(String data);

    CopyOnWriteArrayList<String> getQueueList();

    boolean isQueueEmpty();

    void removeQueueData();

    int getQueueByteSize();
}
