/*
 * Holds queued report strings in a thread-safe list, ignores empty ones, and estimates their size
 * for the batching logic.
 */
package bi.com.tcl.bi.net.cn;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class MessageQueue implements IMsgQueue {

    public CopyOnWriteArrayList<String> list = new CopyOnWriteArrayList<String>();

    @Override
    public void addQueue(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        list.add(data);
    }

    @Override
    public CopyOnWriteArrayList<String> getQueueList() {
        return list;
    }

    @Override
    public boolean isQueueEmpty() {
        return list.isEmpty();
    }

    @Override
    public void removeQueueData() {
        list.clear();
    }

    @Override
    public int getQueueByteSize() {
        int length = 0;
        if (list != null) {
            // The size is the byte length of the list's toString form, with brackets and
            // separators included; for example the items a and b give "[a, b]", which is 6 bytes.
            length = list.toString().getBytes().length;
        }
        return length;
    }
}
