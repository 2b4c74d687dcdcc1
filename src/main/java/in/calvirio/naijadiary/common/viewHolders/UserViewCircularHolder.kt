/*
 * Binds a User to a circular item view: it loads the thumbnail, shows the active badge only for
 * recently active users, and opens that user's profile on tap, passing the referrer.
 */
package `in`.calvirio.naijadiary.common.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.dao.user.User
import `in`.calvirio.naijadiary.common.utils.NavigationUtils

class UserViewCircularHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setView(user: User, referrer: String) {
        itemView.findViewById<SimpleDraweeView>(R.id.iv_user_image).setImageURI(user.thumbUrl)
        // Both branches set visibility because holders are reused, so a recycled view must not
        // keep the previous user's badge.
        if (user.isRecentlyActive)
            itemView.findViewById<ImageView>(R.id.iv_active_profile).setVisibility(View.VISIBLE)
        else
            itemView.findViewById<ImageView>(R.id.iv_active_profile).setVisibility(View.GONE)

        // The listener is replaced on each bind, so a tap opens the profile of the user bound
        // last.
        itemView.setOnClickListener {
            NavigationUtils.startProfileActivity(itemView.context, user.userId, referrer)
        }
    }
}
