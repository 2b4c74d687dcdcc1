/*
 * Help settings that hold a list of feedback category names.
 */
package `in`.calvirio.naijadiary.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers that omit the list get an empty one.
 */
data class HelpConfig(@SerializedName("feedbackCategories") val feedbackCategories: List<String> = arrayListOf())
