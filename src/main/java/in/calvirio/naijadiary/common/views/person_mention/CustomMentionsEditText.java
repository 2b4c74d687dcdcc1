/*
 * Extends the spyglass MentionsEditText to export its mentions in the {{id}} encoding and as a
 * tagged-user list. getEncodedText and getUsers both walk getMentionsText().getMentionSpans() and keep only the
 * entries whose getMention() is a User; getTagUsers maps those users to TagUser. insertMention refuses new
 * mentions once MAX_MENTIONS is reached. onTextContextMenuItem tells an optional ClipBoardListener
 * about cut, copy and paste after the default handling has run.
 */
package in.calvirio.naijadiary.common.views.person_mention;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Toast;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.ui.MentionsEditText;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.TagUser;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.views.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class CustomMentionsEditText extends MentionsEditText {


    /**
     * Public and non-final, so other code can change the cap that insertMention checks.
     */
    public static int MAX_MENTIONS = 50;
    private ClipBoardListener listener;

    public CustomMentionsEditText(@NonNull Context context) {
        super(context);
    }

    public CustomMentionsEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMentionsEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * creates encoded text by replacing the user's name in the mentionsText with "{{" userId "}}"
     * @return encoded text as a String
     */
    public String getEncodedText() {
        // Copies the text between mentions and writes {{userId}} in place of each mention's getDisplayString()
        // text; prevStart then moves to the mention start plus the length of getDisplayString(). Example: "Hi
        // Ada!" with Ada (id 42) starting at 3 gives "Hi {{42}}!".
        StringBuilder modifiedSB = new StringBuilder();
        MentionsEditable mentionsText = getMentionsText();
        List<MentionSpan> mentionSpans = mentionsText.getMentionSpans();
        int prevStart = 0;
        for (MentionSpan span : mentionSpans) {
            Object mention = span.getMention();
            if (mention instanceof User) {
                User user = (User) mention;
                int mentionStart = mentionsText.getSpanStart(span);
                modifiedSB.append(getText().subSequence(prevStart, mentionStart));
                modifiedSB.append("{{").append(user.getUserId()).append("}}");
                prevStart = mentionStart + span.getDisplayString().length();
            } else {
                modifiedSB.append(mentionsText.toString());
                break;
            }
        }
        // The tail after the last mention is added only when the list is non-empty, so with no
        // mentions the method returns an empty string.
        if (mentionSpans.size() > 0) modifiedSB.append(getText().subSequence(prevStart, getText().length()));
        return modifiedSB.toString();
    }

    /**
     *
     * @return list of User which represent list of mentioned users in the CustomMentionsEditText
     */
    public List<User> getUsers() {
        List<MentionSpan> mentionSpans = getMentionsText().getMentionSpans();
        List<User> userList = new ArrayList<>();
        for (MentionSpan span : mentionSpans) {
            Object mention = span.getMention();
            if (mention instanceof User) {
                User user = (User) mention;
                userList.add(user);
            }
        }
        return userList;
    }

    /**
     *
     * @return list of TagUser created from list of Users
     */
    public List<TagUser> getTagUsers() {
        List<User> users = getUsers();
        List<TagUser> tagUsers = new ArrayList<>();
        for (User user: users) {
            // Each TagUser takes the user's id, handle name and user name, in that order.
            tagUsers.add(new TagUser(user.getUserId(), user.getHandleName(), user.getUserName()));
        }
        return tagUsers;
    }

    @Override
    public void insertMention(@NonNull Mentionable mention) {
        // At 50 or more existing mentions a toast is shown and the new mention is dropped without
        // being inserted.
        if (getMentionsText().getMentionSpans().size() >= MAX_MENTIONS) {
            CustomToast.makeText(getContext(), R.string.max_tagged_users, Toast.LENGTH_SHORT).show();
        } else {
            super.insertMention(mention);
        }
    }

    /**
     * Sets listeners for ClipBoard Events
     * @param listener CustomMentionsEditText.ClipBoardListener
     */
    public void setListener(ClipBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default handling runs first, so the listener is called after the cut, copy or paste
        // has changed the text or clipboard; the return value of super is passed back unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id){
            case android.R.id.cut:
                if (listener != null) listener.onTextCut();
                break;
            case android.R.id.paste:
                if (listener != null) listener.onTextPaste();
                break;
            case android.R.id.copy:
                if (listener != null) listener.onTextCopy();
                break;
        }
        return consumed;
    }

    /**
     * All three callbacks fire only when a listener has been set, and each runs after the matching
     * menu action.
     */
    public interface ClipBoardListener {
        public void onTextCopy();
        public void onTextPaste();
        public void onTextCut();
    }
}
