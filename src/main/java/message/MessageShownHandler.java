package message;

import android.content.Context;

import com.ralsadex.waterfall.message.data.MessageInfo;

/** Called when a message is about to show. */
public interface MessageShownHandler {
    void handle(Context context, MessageInfo messageInfo);
}
