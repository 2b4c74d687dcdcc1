/*
 * Binds the update row's two buttons and forwards each click to an optional listener, which may be
 * null.
 */
package `in`.calvirio.naijadiary.settings.help.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.settings.help.adapter.AppUpdateListener

internal class AppUpdateViewHolder(itemView: View, private val mListener: AppUpdateListener?) : RecyclerView.ViewHolder(itemView) {
    val btnNoThanks: Button?
    val btnUpdateNow: Button?

    init {
        btnNoThanks = itemView.findViewById(R.id.btn_nothanks)
        btnUpdateNow = itemView.findViewById(R.id.btn_update)

        // The ?. calls let the layout lack either button and let a null listener drop the click
        // without error.
        btnNoThanks?.setOnClickListener { mListener?.onNoThanksClicked() }
        btnUpdateNow?.setOnClickListener { mListener?.onUpdateNowClicked() }
    }
}
