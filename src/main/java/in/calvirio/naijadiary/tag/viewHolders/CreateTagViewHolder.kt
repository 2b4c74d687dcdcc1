/*
 * Renders the "create new tag" row of a tag list and sends any tap on the row to the listener's
 * onCreateTagSelected. setData builds the label from a string resource and the typed query, and
 * tints and bolds the quoted query. With an empty query, only the plain resource text is shown.
 */
package `in`.calvirio.naijadiary.tag.viewHolders

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.tag.adapters.TagSelectedListener

class CreateTagViewHolder(itemView: View, private val mListener: TagSelectedListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val mTextView: TextView

    init {
        itemView.setOnClickListener(this)
        this.mTextView = itemView.findViewById(R.id.text)
    }

    fun setData(queryString: String) {
        if (!TextUtils.isEmpty(queryString)) {
            // For query abc, the text is the resource text, a space, then abc wrapped in double
            // quotes.
            val createNewTagString = """${itemView.context.getString(R.string.create_new_tag)} "$queryString""""
            val builder = SpannableStringBuilder(createNewTagString)
            val tagColor = ContextCompat.getColor(itemView.context, R.color.tag_text_color_dark)
            val colorSpan = ForegroundColorSpan(tagColor)
            // The span starts at the first double quote, so it covers both quotes and the query; a
            // quote inside the resource text would move the start earlier.
            builder.setSpan(colorSpan, createNewTagString.indexOf('"'), builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val boldSpan = StyleSpan(Typeface.BOLD)
            builder.setSpan(boldSpan, createNewTagString.indexOf('"'), builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            this.mTextView.text = builder
        } else {
            this.mTextView.text = itemView.context.getString(R.string.create_new_tag)
        }
    }

    override fun onClick(view: View) {
        this.mListener.onCreateTagSelected()
    }
}
