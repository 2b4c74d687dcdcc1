/*
 * Has one user send a message through DMRepository and checks it from the recipient's side. Ade,
 * signed up last, finds the chat by Bisi's id and posts into it. The app is then set up as Bisi's
 * profile from Bisi's sign-up response, and the same repository lists Bisi's unknown chats and
 * fetches the conversation by chatId.
 */
package in.calvirio.naijadiary.dm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.Start;
import in.calvirio.naijadiary.dm.data.model.ChatFetchData;
import in.calvirio.naijadiary.dm.data.model.ChatListData;
import in.calvirio.naijadiary.dm.data.model.ChatResponse;
import in.calvirio.naijadiary.dm.data.model.MessageModel;
import in.calvirio.naijadiary.login.utils.LoginUtils;
import in.calvirio.naijadiary.login.utils.LoginWrapper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A message one user sends reaches the other's chat list and conversation. */
@RunWith(BackendTestRunner.class)
public class DMRepositoryTest {

    @Test
    public void sentMessageIsInTheRecipientsChat() throws Exception {
        JSONObject bisi = Start.signUp("Bisi", "8039003012", false);
        long b = bisi.getLong("userId");
        // Signed up after Bisi, so the first repository calls run as Ade.
        long a = Start.signUp("Ade", "8039003011", true).getLong("userId");
        DMRepository dm = Start.singleton(DMRepository.class);

        // ChatActivity opened from B's profile: the chat is found by B's id, then written to.
        String chatId = dm.fetchChatConversation(null, b, null, false).blockingGet().getChatId();
        MessageModel message = MessageModel.Companion.getMessageModelFromText("Kedu?", a, new ChatFetchData(chatId, "dm"));
        // A null err means the server took the message before the account switch below.
        assertEquals(null, dm.postMessageToServer(message).blockingGet().getErr());

        LoginWrapper asBisi = new LoginWrapper();
        asBisi.setUserName("Bisi");
        asBisi.setLanguage("Hindi");
        asBisi.setServerResponse(bisi);
        // Makes the app act as Bisi, built from Bisi's sign-up response, so the later list and
        // fetch calls read Bisi's side of the chat.
        LoginUtils.onNewProfileSetup(RuntimeEnvironment.getApplication(), asBisi, false);
        boolean listed = false;
        for (ChatListData chat : dm.getUnknownChatList(null).blockingGet().getChatList()) {
            // Listed only if some entry has this chatId with Ade as its recipient.
            listed |= chat.getChatId().equals(chatId) && chat.getRecipientId() == a;
        }
        assertTrue(listed);
        // Fetched by chat id this time rather than by user id; the first message of the data must
        // be Ade's text.
        ChatResponse chat = dm.fetchChatConversation(new ChatFetchData(chatId, "dm"), null, null, false).blockingGet();
        assertEquals("Kedu?", chat.getData().get(0).getTextBody());
    }
}
