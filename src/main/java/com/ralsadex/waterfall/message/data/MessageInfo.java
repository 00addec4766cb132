package com.ralsadex.waterfall.message.data;

import message.MessageConfirmHandler;
import message.MessageShownHandler;

/**
 * One message for the MessageManager: its text and poster, where and how long it shows, the
 * media its confirm button opens, and the handlers called when it shows, is confirmed, cancelled
 * or left with Back.
 */
public class MessageInfo {
    public static final int TYPE_SUBSCRIBE_REMIND = 4;

    private String messageId;
    private int type;
    private String textMessage;
    private String textMessageColor = "#FFFFFF";
    private String description;
    private String bgColor = "#000000";
    private int transparence = 80;
    private int displayPosition;
    private int duration = 10;
    private String posterUrl;
    private int posterPlaceHolderResourceId = -1;
    private String videoId;
    private String videoName;
    private String level;
    private String licenseId;
    private String licenseName;
    private String positiveBtnText;
    private String negativeBtnText;
    private boolean triggerWaiting;
    private MessageShownHandler messageShownHandler;
    private MessageConfirmHandler messageConfirmHandler;
    private Object messageCancelHandler;
    private Object messageBackPressHandler;

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTextMessage() { return textMessage; }
    public void setTextMessage(String textMessage) { this.textMessage = textMessage; }
    public String getTextMessageColor() { return textMessageColor; }
    public void setTextMessageColor(String textMessageColor) { this.textMessageColor = textMessageColor; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getBgColor() { return bgColor; }
    public void setBgColor(String bgColor) { this.bgColor = bgColor; }
    public int getTransparence() { return transparence; }
    public void setTransparence(int transparence) { this.transparence = transparence; }
    public int getDisplayPosition() { return displayPosition; }
    public void setDisplayPosition(int displayPosition) { this.displayPosition = displayPosition; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getPosterUrl() { return posterUrl; }
    public void setPosterUrl(String posterUrl) { this.posterUrl = posterUrl; }
    public int getPosterPlaceHolderResourceId() { return posterPlaceHolderResourceId; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getLicenseId() { return licenseId; }
    public void setLicenseId(String licenseId) { this.licenseId = licenseId; }
    public String getLicenseName() { return licenseName; }
    public void setLicenseName(String licenseName) { this.licenseName = licenseName; }
    public String getPositiveBtnText() { return positiveBtnText; }
    public void setPositiveBtnText(String positiveBtnText) { this.positiveBtnText = positiveBtnText; }
    public String getNegativeBtnText() { return negativeBtnText; }
    public void setNegativeBtnText(String negativeBtnText) { this.negativeBtnText = negativeBtnText; }
    public boolean isTriggerWaiting() { return triggerWaiting; }
    public void setTriggerWaiting(boolean triggerWaiting) { this.triggerWaiting = triggerWaiting; }
    public MessageShownHandler getMessageShownHandler() { return messageShownHandler; }
    public void setMessageShownHandler(MessageShownHandler handler) { this.messageShownHandler = handler; }
    public MessageConfirmHandler getMessageConfirmHandler() { return messageConfirmHandler; }
    public void setMessageConfirmHandler(MessageConfirmHandler handler) { this.messageConfirmHandler = handler; }
    public Object getMessageCancelHandler() { return messageCancelHandler; }
    public void setMessageCancelHandler(Object handler) { this.messageCancelHandler = handler; }
    public Object getMessageBackPressHandler() { return messageBackPressHandler; }
    public void setMessageBackPressHandler(Object handler) { this.messageBackPressHandler = handler; }

    @Override
    public String toString() {
        return "MessageInfo{id=" + messageId + ", type=" + type + ", text=" + textMessage + ", videoId=" + videoId + '}';
    }
}
