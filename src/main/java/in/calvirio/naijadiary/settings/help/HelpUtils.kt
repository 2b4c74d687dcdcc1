/*
 * Builds data for the help screen. It provides three fixed entries (feedback, content policy,
 * privacy policy), each with a constant ID, a localized title and a fixed English label. It also
 * builds the content policy URL in the user's language and parses a topic payload with Gson. The
 * key strings and TYPE_ codes are shared constants for callers.
 */
package `in`.calvirio.naijadiary.settings.help

import android.content.Context

import com.google.gson.Gson

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.login.utils.LanguageUtils
import `in`.calvirio.naijadiary.settings.help.data.model.HelpTopicResponsePayload
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData
import `in`.calvirio.naijadiary.settings.help.data.model.QuestionEntity

object HelpUtils {
    const val TOPIC_ID = "TOPIC_ID"
    /**
     * Unlike TOPIC_ID, these keys are mutable vars exposed to Java as plain static fields.
     */
    @JvmField var QUESTION_ID = "QUESTION_ID"
    @JvmField var QUESTION = "QUESTION"
    @JvmField var DATA = "DATA"

    fun getFeedbackItem(context: Context) = ItemData(
            FEEDBACK_ID, context.getString(R.string.give_feedback), "Give Feedback")

    fun getPrivacyPolicyItem(context: Context) = ItemData(
            PRIVACY_POLICY_ID, context.getString(R.string.privacy_policy),
            "Privacy Policy")

    fun getContentPolicyItem(context: Context) = ItemData(
            CONTENT_POLICY_ID, context.getString(R.string.content_policy), "Content Policy")


    /**
     * The order is fixed: feedback, then content policy, then privacy policy.
     */
    fun getFeedbackList(context: Context): List<ItemData> {
        return listOf(getFeedbackItem(context),
                getContentPolicyItem(context),
                getPrivacyPolicyItem(context))
    }


    /**
     * Finds the user's language in langEnglishValues and uses the same index in localeName. For
     * example, a language at index 2 puts localeName[2] into the %s of CONTENT_POLICY_URL, so
     * localeName needs an entry for every index of langEnglishValues.
     */
    fun getContentPolicyURL(context: Context): String {
        val activeUser = GlobalUtils.getInstance().getLoggedInUser(context)
        val userLanguage = activeUser?.userLanguage
        if (userLanguage != null) {
            val languageIndex = LanguageUtils.langEnglishValues.indexOf(userLanguage)
            if (languageIndex != -1) {
                val localeName = LanguageUtils.localeName
                val s = localeName[languageIndex]
                return String.format(CONTENT_POLICY_URL, s)
            }
        }
        // Reached when there is no logged-in user, the language is null, or the language is not in
        // the list.
        return String.format(CONTENT_POLICY_URL, LANGAUGE_DEFAULT)

    }

     val PRIVACY_POLICY_URL = "http://privacy.policyhost.example/"
     val CONTENT_POLICY_URL = "http://privacy.policyhost.example/content/content-policy.%s.html"
     val LANGAUGE_DEFAULT = "en"

    val HELP_MOCK_POST_ID: Long = -2000
    val TYPE_ITEM = 1
    val TYPE_TITLE = 2
    val TYPE_UPDATE = 3
    val FEEDBACK_ID: Long = -1276152436
    val PRIVACY_POLICY_ID: Long = -127615246153
    val CONTENT_POLICY_ID: Long = -1276246153


    /**
     * Gson throws on malformed JSON, and a null payload makes the result null.
     */
    @JvmStatic
    fun parseQuestionEntity(json: String): QuestionEntity? {
        val topicPayload = Gson().fromJson(json, HelpTopicResponsePayload::class.java)
        return topicPayload?.questionEntity
    }

    /**
     * Only the id is set; the title and label are null.
     */
    @JvmStatic
    fun parseItemData(id: Long) = ItemData(id, null, null)
}
