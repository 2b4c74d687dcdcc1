/*
 * Uses the DMRepository singleton to open a chat with another user and post one message into it,
 * so that the chat shows in the known list. It then hides the chat and unhides it, each time
 * checking that the chat is in exactly one of the known and archived lists. Each move is polled
 * for with Start.await, and the second list is checked only after the first has the chat.
 */
package in.calvirio.naijadiary.dm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.dm.data.model.ChatFetchData;
import in.calvirio.naijadiary.dm.data.model.ChatListData;
import in.calvirio.naijadiary.dm.data.model.ChatListResponse;
import in.calvirio.naijadiary.dm.data.model.MessageModel;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A hidden chat leaves the known list for the archived one; unhiding brings it back. */
@RunWith(BackendTestRunner.class)
public class DMRepositoryHideTest {

    /**
     * Linear scan by chatId; returns false for an empty list.
     */
    private static boolean lists(ChatListResponse list, String chatId) {
        for (ChatListData chat : list.getChatList()) {
            if (chat.getChatId().equals(chatId)) return true;
        }
        return false;
    }

    @Test
    public void hiddenChatMovesToTheArchiveAndBack() throws Exception {
        long b = Start.signUp("Emeka", "8039003902", false).getLong("userId");
        // Signed up last, so Yemi's sign-up is the one the repository calls below run under.
        long a = Start.signUp("Yemi", "8039003901", true).getLong("userId");
        DMRepository dm = Start.singleton(DMRepository.class);
        // Looked up by the other user's id alone, as when a chat is opened from a profile; this
        // yields the chatId used throughout.
        String chatId = dm.fetchChatConversation(null, b, null, false).blockingGet().getChatId();
        MessageModel message = MessageModel.Companion.getMessageModelFromText("Bawo ni?", a, new ChatFetchData(chatId, "dm"));
        // A null err means the server accepted the message; without it the chat would not be in
        // the known list to begin with.
        assertEquals(null, dm.postMessageToServer(message).blockingGet().getErr());
        assertTrue(lists(dm.getKnownChatList(null).blockingGet(), chatId));

        // The arguments 2 and 4 below are passed as they are given in the code.
        dm.clearAndHideChatData(chatId, 2);
        // Polls, since the chat may reach the archived list only after a while; its absence from
        // the known list is checked only once it arrives.
        assertTrue(Start.await(() -> lists(dm.getArchivedChatList(null).blockingGet(), chatId), 10_000));
        assertTrue(!lists(dm.getKnownChatList(null).blockingGet(), chatId));

        dm.clearAndUnhideChatData(Collections.singletonList(chatId), 4);
        assertTrue(Start.await(() -> lists(dm.getKnownChatList(null).blockingGet(), chatId), 10_000));
        assertTrue(!lists(dm.getArchivedChatList(null).blockingGet(), chatId));
    }
}
