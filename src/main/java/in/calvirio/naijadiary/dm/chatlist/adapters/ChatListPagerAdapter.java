package in.calvirio.naijadiary.dm.chatlist.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import in.calvirio.naijadiary.dm.chatlist.fragments.ChatKnownFragment;
import in.calvirio.naijadiary.dm.chatlist.fragments.ChatUnknownFragment;

/**
 * Two fixed pages, in the order of the activity's tabs: position 0 (TAB_KNOWN) holds the known
 * chats and position 1 (TAB_UNKNOWN) the chat requests.
 */
public class ChatListPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    public ChatListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ChatKnownFragment.newInstance(null);
            case 1:
                return ChatUnknownFragment.newInstance(null);
        }
        // Reached for any position other than 0 or 1.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
