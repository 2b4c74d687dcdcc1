/*
 * Immutable event reporting whether further contacts remain to be fetched, along with the count
 * held in noOfShareChatUsers.
 */
package in.calvirio.naijadiary.common.managers.network.events;

public class ContactListEvent {
    /**
     * True means no further pages remain for the receiver to request.
     */
    private boolean noMore;
    private int noOfShareChatUsers;

    public ContactListEvent(boolean noMore, int noOfShareChatUsers) {
        this.noMore = noMore;
        this.noOfShareChatUsers = noOfShareChatUsers;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public int getNoOfShareChatUsers() {
        return noOfShareChatUsers;
    }
}
