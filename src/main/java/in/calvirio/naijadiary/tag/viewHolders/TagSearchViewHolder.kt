/*
 * Shows one tag search result: the tag name, the bucket name, and the bucket thumbnail loaded by
 * URI into a Fresco SimpleDraweeView. The first case-insensitive match of the query in the tag
 * name is tinted and bolded. setData stores the TagSearch so that a tap passes it to the
 * listener's onTagSelected. setData must run before any click, because tag is lateinit.
 */
package `in`.calvirio.naijadiary.tag.viewHolders

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.tag.TagSearch
import `in`.calvirio.naijadiary.tag.adapters.TagSelectedListener

class TagSearchViewHolder(itemView: View, private val mListener: TagSelectedListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val mTvTagName: TextView
    private val mTvBucketName: TextView
    private val mIvBucket: SimpleDraweeView
    private val mColor: Int
    private lateinit var tag: TagSearch

    init {
        this.mTvTagName = itemView.findViewById(R.id.tv_tag_name)
        this.mTvBucketName = itemView.findViewById(R.id.tv_bucket_name)
        this.mIvBucket = itemView.findViewById(R.id.iv_bucket_pic)
        // The colour is resolved once per holder and reused on every bind.
        this.mColor = ContextCompat.getColor(itemView.context, R.color.tag_text_color_dark)
        itemView.setOnClickListener(this)
    }

    fun setData(queryString: String, data: TagSearch) {
        this.tag = data
        val tagName = SpannableStringBuilder(data.tagName)
        // The match is searched on lowercased copies, but the spans are applied to the original
        // name. For name "Lagos Food" and query "food", index is 6 and the span covers 6 until 10.
        // An empty query matches at 0 and gives an empty span.
        val index = data.tagName.toLowerCase().indexOf(queryString.toLowerCase())
        if (index != -1) {
            val colorSpan = ForegroundColorSpan(this.mColor)
            tagName.setSpan(colorSpan, index, queryString.length + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val boldSpan = StyleSpan(Typeface.BOLD)
            tagName.setSpan(boldSpan, index, queryString.length + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        this.mTvTagName.text = tagName
        this.mTvBucketName.text = data.bucketName
        this.mIvBucket.setImageURI(data.bucketThumb)
    }

    override fun onClick(view: View) {
        this.mListener.onTagSelected(this.tag)
    }
}
