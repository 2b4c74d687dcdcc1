package `in`.calvirio.naijadiary.login.data

/**
 * Follow-onboarding state of the logged-in user, kept inside LoggedInUser (stored as JSON with
 * Gson, so the property names are the stored keys). The follow-friends screen is offered once, to
 * a new user whose contacts have been synced, unless the user already followed from the contact
 * list.
 */
class FollowMeta {
    /** Set at login when the account was just created. */
    var newUser: Boolean = false

    /** Set once the first page of contacts on the app came back from the server. */
    var contactSyncd: Boolean = false

    /** Set when the follow-friends screen has been started, so it is not offered again. */
    var firstFollowAchieved: Boolean = false

    /** Cleared once the user follows someone from the contact list; the screen is then not needed. */
    var showContactsActivity: Boolean = true
}
