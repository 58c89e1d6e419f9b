package com.mediatek.ctrl.notification;

/**
 * Stand-in for MediaTek wearable SDK: a notification for the watch, as the code fills it in.
 */
public class NotificationData {

    private String appID;
    private String packageName;
    private String groupKey;
    private String tag;
    private String tickerText;
    private String[] textList;
    private String[] actionsList;
    private int msgId;
    private long when;

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTickerText(String tickerText) {
        this.tickerText = tickerText;
    }

    public void setTextList(String[] textList) {
        this.textList = textList;
    }

    public void setActionsList(String[] actionsList) {
        this.actionsList = actionsList;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * Seconds since the epoch.
     */
    public void setWhen(long when) {
        this.when = when;
    }

    /**
     * The fields as "key=value" lines, the form the notification controller sends.
     */
    String encode() {
        StringBuilder builder = new StringBuilder();
        builder.append("msgId=").append(msgId).append('\n');
        builder.append("appId=").append(appID).append('\n');
        builder.append("package=").append(packageName).append('\n');
        builder.append("groupKey=").append(groupKey).append('\n');
        builder.append("tag=").append(tag).append('\n');
        builder.append("when=").append(when).append('\n');
        builder.append("ticker=").append(tickerText).append('\n');
        if (textList != null) {
            for (String text : textList) {
                builder.append("text=").append(text).append('\n');
            }
        }
        if (actionsList != null) {
            for (String action : actionsList) {
                builder.append("action=").append(action).append('\n');
            }
        }
        return builder.toString();
    }
}
