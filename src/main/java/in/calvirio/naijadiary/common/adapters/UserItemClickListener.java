package in.calvirio.naijadiary.common.adapters;

import in.calvirio.naijadiary.common.dao.user.User;

/**
 * Callback that receives the User of a clicked list item.
 */
public interface UserItemClickListener {

    void onUserItemClickListener(User userItem);
}
