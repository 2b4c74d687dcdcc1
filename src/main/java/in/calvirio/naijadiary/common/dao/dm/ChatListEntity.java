/*
 * Holds one row of a chat list in memory: chat and recipient ids, title, preview text, profile
 * URL, last message time, unread count, an offset string, a list type and a delivery status. It is
 * plain data with no database session or DAO hooks; every setter stores its value as given, with
 * no checks, so values such as a negative unread count or a null chatId are kept.
 */
package in.calvirio.naijadiary.common.dao.dm;

public class ChatListEntity {

    private String chatId;
    private int chatStatus;
    private long recipientId;
    private String chatTitle;
    private String chatPreviewText;
    private String chatProfileUrl;
    private long lastMessageTimeInMs;
    private int numUnreadMessage;
    /**
     * Kept as a String rather than a number; this class never parses or compares it.
     */
    private String lastOffset;
    private String listType;
    /**
     * Boxed Integer, so unlike chatStatus it can hold null.
     */
    private Integer deliveryStatus;


    /**
     * Arguments are assigned in the same order as the fields are declared, with deliveryStatus
     * last.
     */
    public ChatListEntity(String chatId, int chatStatus, long recipientId, String chatTitle, String chatPreviewText, String chatProfileUrl
            , long lastMessageTimeInMs, int numUnreadMessage, String lastOffset, String listType,Integer deliveryStatus) {
        this.chatId = chatId;
        this.chatStatus = chatStatus;
        this.recipientId = recipientId;
        this.chatTitle = chatTitle;
        this.chatPreviewText = chatPreviewText;
        this.chatProfileUrl = chatProfileUrl;
        this.lastMessageTimeInMs = lastMessageTimeInMs;
        this.numUnreadMessage = numUnreadMessage;
        this.lastOffset = lastOffset;
        this.listType = listType;
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * Leaves strings and deliveryStatus null and the numeric fields, including lastMessageTimeInMs
     * and numUnreadMessage, at 0.
     */
    public ChatListEntity() {
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(long recipientId) {
        this.recipientId = recipientId;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public String getChatPreviewText() {
        return chatPreviewText;
    }

    public void setChatPreviewText(String chatPreviewText) {
        this.chatPreviewText = chatPreviewText;
    }

    public String getChatProfileUrl() {
        return chatProfileUrl;
    }

    public void setChatProfileUrl(String chatProfileUrl) {
        this.chatProfileUrl = chatProfileUrl;
    }

    public long getLastMessageTimeInMs() {
        return lastMessageTimeInMs;
    }

    public void setLastMessageTimeInMs(long lastMessageTimeInMs) {
        this.lastMessageTimeInMs = lastMessageTimeInMs;
    }

    public int getNumUnreadMessage() {
        return numUnreadMessage;
    }

    public void setNumUnreadMessage(int numUnreadMessage) {
        this.numUnreadMessage = numUnreadMessage;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getLastOffset() {
        return lastOffset;
    }

    public void setLastOffset(String lastOffset) {
        this.lastOffset = lastOffset;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when it is null.
     */
    public Integer getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(Integer deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }
}
