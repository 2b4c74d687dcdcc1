/*
 * Wraps a newly created blank View as a RecyclerView row holder, with nothing to bind.
 */
package `in`.calvirio.naijadiary.settings.help.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

class EmptyViewHolder(context: Context) : RecyclerView.ViewHolder(View(context))
