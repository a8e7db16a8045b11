package cn.zennevan.www.mvp.model.entity;

/**
 * JSON payload of a "contact" custom IM message: the text the sender sees and the text the receiver sees.
 */
public class ChatMessageReceivedMessageBean {
    private String sendContent;
    private String receiveContent;

    public String getSendContent() {
        return sendContent;
    }

    public String getReceiveContent() {
        return receiveContent;
    }
}
