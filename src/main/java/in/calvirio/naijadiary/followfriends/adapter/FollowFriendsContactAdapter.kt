/*
 * Shows contacts in a list, each with a follow toggle, and reports the ids of the contacts left
 * selected. Each contact's selection is stored on its own Contact object, not in the row view. A
 * tap flips that flag and redraws the row at once. followList reads the flags back, so the choices
 * stay put when rows are recycled.
 */
package `in`.calvirio.naijadiary.followfriends.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.data.remote.response.Contact

/**
 * Contacts that use the app, each with a follow toggle. Every contact starts selected; a tap on
 * the toggle flips it.
 */
class FollowFriendsContactAdapter : RecyclerView.Adapter<FollowFriendsContactAdapter.ContactHolder>() {

    private val mContacts: MutableList<Contact> = mutableListOf()

    /**
     * User ids of the contacts still selected. Contacts without a numeric id are left out.
     */
    val followList: List<Long>
        get() = mContacts.filter { it.ChkChecked }.mapNotNull { it.userid?.toLongOrNull() }

    fun addList(users: List<Contact>) {
        // The old size is taken before addAll so the new rows are placed after the old ones: with
        // 5 contacts and 3 added, rows 5 to 7 are announced as inserted.
        val size = mContacts.size
        mContacts.addAll(users)
        notifyItemRangeInserted(size, users.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_list, parent, false)
        return ContactHolder(view)
    }

    override fun getItemCount() = mContacts.size

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        holder.bind(mContacts[position])
    }

    inner class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivPhoto: SimpleDraweeView = itemView.findViewById(R.id.iv_user_image)
        private val tvName: TextView = itemView.findViewById(R.id.tv_user_name)
        private val tvNumber: TextView = itemView.findViewById(R.id.tv_user_handle)
        private val tvFollow: View = itemView.findViewById(R.id.tv_follow)
        private val tvFollowing: View = itemView.findViewById(R.id.tv_unfollow)
        private val action: View = itemView.findViewById(R.id.cv_action)

        fun bind(contact: Contact) {
            if (contact.photo.isNullOrEmpty()) {
                // The cast picks the String overload of setImageURI, since a bare null would match
                // more than one overload.
                ivPhoto.setImageURI(null as String?)
            } else {
                ivPhoto.setImageURI(contact.photo)
            }
            tvName.text = contact.contact_name ?: ""
            tvNumber.text = contact.contact_number ?: ""
            showSelected(contact.ChkChecked)
            // The listener is set again on each bind, so a recycled row toggles the contact now
            // shown. No notify call is needed because the row redraws itself.
            action.setOnClickListener {
                contact.ChkChecked = !contact.ChkChecked
                showSelected(contact.ChkChecked)
            }
        }

        /**
         * A selected contact shows "Following"; an unselected one offers "Follow".
         */
        private fun showSelected(selected: Boolean) {
            tvFollowing.visibility = if (selected) View.VISIBLE else View.GONE
            tvFollow.visibility = if (selected) View.GONE else View.VISIBLE
        }
    }
}
