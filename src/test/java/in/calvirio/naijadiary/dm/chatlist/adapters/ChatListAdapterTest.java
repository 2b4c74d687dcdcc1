package in.calvirio.naijadiary.dm.chatlist.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import in.calvirio.naijadiary.BackendTestRunner;
import in.calvirio.naijadiary.dm.data.model.ChatListData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The chat list's rows: chats, then the archive row and the footer, and what the list is told when they change. */
@RunWith(BackendTestRunner.class)
public class ChatListAdapterTest {

    private final ChatListAdapter adapter = new ChatListAdapter(RuntimeEnvironment.getApplication(), null, true);

    private static List<ChatListData> chats(String... ids) {
        List<ChatListData> list = new ArrayList<>();
        for (String id : ids) list.add(new ChatListData(id, 2, 1L, "Bola", "Kedu?", "", 0L, 0, null, false, 0));
        return list;
    }

    /** After a failed page the retry footer is the last row, below the archive row. */
    @Test
    public void loadMoreFooterFollowsTheArchiveRow() {
        adapter.setData(chats("a", "b", "c"));
        adapter.enableFooter(true);
        adapter.setArchivedChat(2);
        adapter.enableLoadMoreFooter(true);
        int rows = adapter.getItemCount();
        assertEquals(5, rows);
        assertNotEquals(adapter.getItemViewType(rows - 2), adapter.getItemViewType(rows - 1));
    }

    /** No archived chats add no row, and a further page is inserted after the chats already shown. */
    @Test
    public void listIsToldOnlyOfRowsThatCame() {
        List<String> told = new ArrayList<>();
        adapter.setData(chats("a", "b", "c"));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }
        });
        adapter.setArchivedChat(0);
        adapter.addData(chats("d", "e"));
        assertEquals(Arrays.asList("inserted 3+2"), told);
        assertEquals(5, adapter.getItemCount());
    }
}
