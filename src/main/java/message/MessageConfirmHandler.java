package message;

import android.content.Context;

import com.ralsadex.waterfall.message.data.MessageInfo;

/** Called when the confirm button of a message is clicked. */
public interface MessageConfirmHandler {
    void onRemindConfirmClick(Context context, MessageInfo messageInfo);
}
