/*
 * Holds one message in memory: its id, chat id, author id, timestamp, type, status, text body,
 * audio URL and length, and a date string. It has no DAO session or database hooks, and setters
 * store values unchecked. Text and audio fields sit side by side; nothing here ties their use to
 * messageType.
 */
package in.calvirio.naijadiary.common.dao.dm;

public class MessgeEntity {
    private String messageId;
    private String chatId;
    private long timeStampInMillis;
    private long authorId;
    private String messageType;
    private int messageStatus;
    private String textBody;
    private String audioUrl;
    private long audioLengthInMillis;
    /**
     * Stored separately from timeStampInMillis; nothing in this class derives one from the other
     * or keeps them in step.
     */
    private String dateString;

    /**
     * Arguments are assigned in field order, with dateString last.
     */
    public MessgeEntity(String messageId, String chatId, long timeStampInMillis, long authorId, String messageType,
                        int messageStatus, String textBody, String audioUrl, long audioLengthInMillis,String dateString) {

        this.messageId = messageId;
        this.chatId = chatId;
        this.timeStampInMillis = timeStampInMillis;
        this.authorId = authorId;
        this.messageType = messageType;
        this.messageStatus = messageStatus;
        this.textBody = textBody;
        this.audioUrl = audioUrl;
        this.audioLengthInMillis = audioLengthInMillis;
        this.dateString = dateString;
    }

    /**
     * Leaves every string null and the numeric fields, such as timeStampInMillis, authorId and
     * audioLengthInMillis, at 0.
     */
    public MessgeEntity() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * No check ties chatId to any ChatListEntity; a chat id that matches no chat is stored as
     * given.
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getTimeStampInMillis() {
        return timeStampInMillis;
    }

    public void setTimeStampInMillis(long timeStampInMillis) {
        this.timeStampInMillis = timeStampInMillis;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getTextBody() {
        return textBody;
    }

    public void setTextBody(String textBody) {
        this.textBody = textBody;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getAudioLengthInMillis() {
        return audioLengthInMillis;
    }

    public void setAudioLengthInMillis(long audioLengthInMillis) {
        this.audioLengthInMillis = audioLengthInMillis;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
