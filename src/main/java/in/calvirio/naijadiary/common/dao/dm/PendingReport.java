package in.calvirio.naijadiary.common.dao.dm;

/**
 * A delivery or read receipt for one message that has not yet been accepted by the server.
 * status is the receipt type being reported (2 delivered, 3 read). Plain row with no DAO binding.
 */
public class PendingReport {
    private String messageId;
    private String chatId;
    private int status;

    public PendingReport(String messageId, String chatId, int status) {
        this.messageId = messageId;
        this.chatId = chatId;
        this.status = status;
    }

    public PendingReport() {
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

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
