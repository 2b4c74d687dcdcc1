/*
 * Turns a WebCardObject into a single in-app navigation by switching on its type string, then on
 * its subType or action inside a per-type helper. Each helper resolves the card's referrer through
 * getReferrerUtil, which falls back to the referrer given to the constructor, and hands it to a
 * NavigationUtils or GlobalUtils call together with the Context. Ids equal to -1 cause the
 * navigation to be skipped, and some helpers also need a matching action or flag. The class keeps
 * no state beyond its two constructor values, so one instance can handle any number of cards.
 */
package `in`.calvirio.naijadiary.common.viewHolders.web

import android.content.Context
import android.text.TextUtils
import android.util.Log

import `in`.calvirio.naijadiary.bucketsAndTags.TagUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.NavigationUtils
import `in`.calvirio.naijadiary.settings.help.HelpUtils
import `in`.calvirio.naijadiary.settings.help.data.model.ItemData

/**
 * mContext is passed to every navigation call. mReferrer is the fallback used whenever a card
 * carries no referrer of its own.
 */
class WebAction(private val mContext: Context, private val mReferrer: String) {

    /**
     * Each matched branch returns straight away, so the log at the end runs only when the type
     * matches none of the listed strings, including when it is null or spelled in a different
     * case.
     */
    fun handleAction(webCardObject: WebCardObject) {

        when (webCardObject.type) {

            "setting" -> {
                startSettings(webCardObject)
                return
            }
            "compose" -> {
                startCompose(webCardObject)
                return
            }
            "tag" -> {
                startTag(webCardObject)
                return
            }
            "profile" -> {
                startProfile(webCardObject)
                return
            }
            "profile_search" -> {
                startProfileSearch()
                return
            }
            "blocked_user" -> {
                startBlockedUser()
                return
            }
            "profile_edit" -> {
                startProfileEdit(webCardObject)
                return
            }
            "number_verify" -> {
                startNumberVerify()
                return
            }
            "follower" -> {
                startFollower(webCardObject)
                return
            }
            "post" -> {
                startPost(webCardObject)
                return
            }
            "home" -> {
                startHome(webCardObject)
                return
            }
            "notification" -> {
                startNotification()
                return
            }
            "notification_setting" -> {
                startNotificationSetting(webCardObject)
                return
            }

            "web_post" -> {
                startWebPost(webCardObject)
                return
            }
            "youtube" -> {
                startYoutube(webCardObject)
                return
            }
            "help" -> {
                startHelp(webCardObject)
                return
            }
            "chat" -> {
                startChat(webCardObject)
                return
            }
            "contact" -> {
                startContact(webCardObject)
                return
            }
            "playstore" -> {
                startPlayStore()
                return
            }
            "language" -> {
                startSelectLanguage()
                return
            }
            "app_share" -> {
                startAppShare()
                return
            }

        }

        Log.d("tag", "Not Found")
    }

    /**
     * Any subType other than the four listed, including null, opens the main settings screen, so a
     * settings card always navigates somewhere.
     */
    private fun startSettings(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        when (webCardObject.subType) {
            "help" -> {
                NavigationUtils.startHelpActivity(mContext, referrer)
            }
            "account" -> {
                NavigationUtils.startSelfAccountSettings(mContext, referrer)
            }
            "privacy" -> {
                NavigationUtils.startPrivacySetting(mContext, referrer)
            }
            "notification" -> {
                NavigationUtils.startNotificationSettings(mContext, referrer)
            }
            else -> {
                NavigationUtils.startMainSettings(mContext, referrer)
            }
        }
    }

    /**
     * The "item" branch passes userId without the -1 check used elsewhere. Any other subType, or
     * null, opens the chat list.
     */
    private fun startChat(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        when (webCardObject.subType) {
            "item" -> {
                NavigationUtils.startChatActivity(mContext, webCardObject.userId, referrer)
            }
            "shake" -> {
                NavigationUtils.startShakeChatActivity(mContext, referrer)
            }
            else -> NavigationUtils.startChatListActivity(mContext, referrer)
        }
    }

    /**
     * Only the id is filled in; the other two ItemData fields are passed as null.
     */
    private fun makeItemData(questionId: Long): ItemData {
        return ItemData(questionId, null, null)
    }

    /**
     * The two policy branches open a web post under HelpUtils.HELP_MOCK_POST_ID and ignore the
     * referrer. "question" and "topic" share one help-topic screen and differ only in which id is
     * wrapped.
     */
    private fun startHelp(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        when (webCardObject.subType) {
            "content_policy" -> {
                NavigationUtils.showWebPostActivity(mContext, HelpUtils.HELP_MOCK_POST_ID, HelpUtils.getContentPolicyURL(mContext))
            }
            "privacy_policy" -> {
                NavigationUtils.showWebPostActivity(mContext, HelpUtils.HELP_MOCK_POST_ID, HelpUtils.PRIVACY_POLICY_URL)
            }
            "question" -> {
                NavigationUtils.startHelpTopicActivity(mContext, makeItemData(webCardObject.questionId), referrer)
            }
            "topic" -> {
                NavigationUtils.startHelpTopicActivity(mContext, makeItemData(webCardObject.topicId), referrer)
            }
            "feedback" -> {
                NavigationUtils.startFeedbackActivity(mContext, referrer)
            }
            else -> NavigationUtils.startHelpActivity(mContext, referrer)
        }
    }

    /**
     * An action other than the two listed, or null, does nothing.
     */
    private fun startProfile(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        when (webCardObject.action) {

            "open_activity" -> {

                // isSelf is checked before userId, so a self card opens the own profile even when
                // userId is set. A non-self card with userId -1 does nothing.
                if (webCardObject.isSelf) {
                    NavigationUtils.startSelfProfile(mContext, referrer)
                } else if (webCardObject.userId != -1L) {
                    NavigationUtils.startProfileActivity(mContext, webCardObject.userId, referrer)
                }
            }
            "open_fragment" -> {
                // Only self cards navigate here: position 0 opens the profile and position 1 opens
                // the gallery view. Other positions and non-self cards are ignored.
                if (webCardObject.isSelf && webCardObject.position == 0) {
                    NavigationUtils.startSelfProfile(mContext, referrer)
                } else if (webCardObject.isSelf && webCardObject.position == 1) {
                    NavigationUtils.startProfileWithGallery(mContext, referrer)
                }
            }
        }
    }

    /**
     * Follows the same rule as startProfile: self wins, and a non-self card needs a userId other
     * than -1.
     */
    private fun startProfileEdit(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        if (!webCardObject.isSelf) {
            if (webCardObject.userId != -1L) {
                NavigationUtils.startAccountSetting(mContext, webCardObject.userId, referrer)
            }
        } else {
            NavigationUtils.startSelfAccountSettings(mContext, referrer)
        }
    }

    private fun startNumberVerify() {
        NavigationUtils.startNumberVerifyActivity(mContext)
    }

    private fun startTag(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        when (webCardObject.action) {

            "open_activity" -> {
                if (webCardObject.tagId != -1L) {
                    NavigationUtils.startTagActivity(mContext, webCardObject.tagId, referrer)
                }
            }

            "open_fragment" -> {
                // Both bounds are inclusive, so positions 0, 1 and 2 pass. A card with position 3
                // does nothing, whatever its subType.
                if (0 <= webCardObject.position &&
                        2 >= webCardObject.position) {
                    // A non-null subType found in TagUtils.SUBTYPES_WEB_ACTION replaces the card's
                    // position with its index there. The 0..2 check above applies to the card's own
                    // position.
                    var position = webCardObject.position
                    // For example, position 2 with a subType that is not in the list keeps 2. A
                    // matching subType at index 0 sends 0 instead.
                    if(webCardObject.subType != null && TagUtils.SUBTYPES_WEB_ACTION.indexOf(webCardObject.subType) != -1)
                        position = TagUtils.SUBTYPES_WEB_ACTION.indexOf(webCardObject.subType)

                    // The tag id is checked only after the position is resolved, so an id of -1
                    // ends the branch without navigating.
                    if (webCardObject.tagId != -1L) {
                        NavigationUtils.startTagActivity(mContext, webCardObject.tagId, referrer, position)
                    }
                }

            }
        }
    }

    /**
     * A postId of -1 skips navigation. isCommentSectionVisible is passed through unchanged.
     */
    private fun startPost(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        if (webCardObject.postId != -1L) {
            NavigationUtils.startPostActivity(mContext, webCardObject.postId, -1, webCardObject.isCommentSectionVisible, referrer)
        }
    }

    private fun startFollower(webCardObject: WebCardObject) {

        val referrer = getReferrerUtil(webCardObject.referrer)
        // The non-self path passes no referrer, unlike the self path.
        if (webCardObject.isSelf) {
            NavigationUtils.startSelfFollowersActivity(mContext, referrer)
        } else if (webCardObject.userId != -1L) {
            NavigationUtils.startFollowerActivity(mContext, webCardObject.userId)
        }
    }

    private fun startCompose(webCardObject: WebCardObject) {

        // A null subType, or any value other than the ones listed, starts nothing. "empty" and the
        // empty string both open a plain compose screen.
        when (webCardObject.subType) {
            "empty", "" -> NavigationUtils.startComposeActivity(mContext)

            "camera" -> NavigationUtils.startComposeWithCamera(mContext, webCardObject.stickerId)
            "tag" -> {
                if (webCardObject.tagId != -1L) {
                    // The card's raw referrer is used here rather than getReferrerUtil, so the
                    // constructor fallback never applies. Kotlin string concatenation renders a
                    // null referrer as "null".
                    NavigationUtils.startComposeActivity(mContext, webCardObject.tagId, "preset_web_" + webCardObject.referrer)
                }
            }
        }
    }

    private fun startHome(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)

        // A bucketId of 0 selects the action-based home navigation. Any other value opens the
        // bucket view regardless of action or position.
        if (webCardObject.bucketId == 0L) {
            when (webCardObject.action) {
                "open_activity" -> {
                    NavigationUtils.startHome(mContext, referrer)
                }
                "open_fragment" -> {
                    // position is forwarded as-is, without the range check used for tags.
                    NavigationUtils.startHome(mContext, referrer, webCardObject.position)
                }
            }
        } else {
            NavigationUtils.startHomeWithBucket(mContext, referrer, webCardObject.bucketId)
        }
    }

    private fun startAppShare() {
        NavigationUtils.showAppShareDialog(mContext)
    }

    private fun startSelectLanguage() {
        NavigationUtils.startLanguageSelect(mContext)
    }

    private fun startProfileSearch() {
        NavigationUtils.startProfileSearchActivity(mContext)
    }

    private fun startBlockedUser() {
        NavigationUtils.showBlockedUserList(mContext)
    }

    private fun startNotification() {
        NavigationUtils.startNotificationActivity(mContext)
    }

    private fun startNotificationSetting(webCardObject: WebCardObject) {
        // Opens the same screen as the settings card with subType "notification".
        NavigationUtils.startNotificationSettings(mContext, getReferrerUtil(webCardObject.referrer))
    }

    private fun startWebPost(webCardObject: WebCardObject) {
        // Both a non-empty webUrl and a postId other than -1 are required. TextUtils.isEmpty
        // treats null as empty.
        if (!TextUtils.isEmpty(webCardObject.webUrl) && webCardObject.postId != -1L) {
            NavigationUtils.showWebPostActivity(mContext, webCardObject.postId, webCardObject.webUrl)
        }
    }

    private fun startYoutube(webCardObject: WebCardObject) {
        if (webCardObject.postId != -1L) {
            // Passing "" to getReferrerUtil always yields mReferrer, so the card's own referrer is
            // never used for this type.
            NavigationUtils.startYoutubePlayer(mContext, webCardObject.postId, getReferrerUtil(""))
        }
    }

    private fun startContact(webCardObject: WebCardObject) {
        val referrer = getReferrerUtil(webCardObject.referrer)
        NavigationUtils.startContactsActivity(mContext, referrer)
    }

    private fun startPlayStore() {
        GlobalUtils.gotoAppPlayStoreMarket(mContext)
    }

    /**
     * Null and the empty string both fall back to the constructor referrer. For example, with
     * mReferrer "feed", a card referrer of "" resolves to "feed", while "banner" stays "banner".
     */
    private fun getReferrerUtil(referrerRaw: String?): String {
        return if (referrerRaw == null || referrerRaw == "")
            mReferrer
                else
            referrerRaw
    }

}
