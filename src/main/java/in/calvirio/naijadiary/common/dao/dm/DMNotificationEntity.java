package in.calvirio.naijadiary.common.dao.dm;

/**
 * One direct message kept for the chat's notification. Rows are keyed by messageId and grouped by
 * chatId; createdOn orders them inside a chat. Plain row with no DAO binding.
 */
public class DMNotificationEntity {
    private String messageId;
    private Long authorId;
    private String messageType;
    private String text;
    /**
     * Set for audio messages only; null for every other message type.
     */
    private Long audioLengthInMillis;
    private String chatId;
    private Long createdOn;

    public DMNotificationEntity(String messageId, Long authorId, String messageType, String text,
                                Long audioLengthInMillis, String chatId, Long createdOn) {
        this.messageId = messageId;
        this.authorId = authorId;
        this.messageType = messageType;
        this.text = text;
        this.audioLengthInMillis = audioLengthInMillis;
        this.chatId = chatId;
        this.createdOn = createdOn;
    }

    public DMNotificationEntity() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getAudioLengthInMillis() {
        return audioLengthInMillis;
    }

    public void setAudioLengthInMillis(Long audioLengthInMillis) {
        this.audioLengthInMillis = audioLengthInMillis;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }
}
