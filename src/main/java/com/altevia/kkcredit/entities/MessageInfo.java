/*
 * Pairs one server message with a local row-selection flag. isRead also has a setter, so the read
 * state can change on this object without a new reply.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One entry of the "appMessageDto" list returned by querymsglist.
 */
public class MessageInfo {

    @Expose
    private int msgId;
    @Expose
    private String msgTitle;
    @Expose
    private String msgContent;
    @Expose
    private boolean isRead;
    /**
     * Local selection state of the row; it is not part of the reply and starts false.
     */
    private boolean checkbox;

    public int getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    /**
     * The field is named isRead, so its accessors are getIsRead and setIsRead, and the JSON key is
     * isRead.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }
}
