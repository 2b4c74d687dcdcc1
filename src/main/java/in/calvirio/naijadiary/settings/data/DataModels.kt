/*
 * Applies a partial profile update to a LoggedInUser and lists which tracked fields the update
 * carried. In both functions a null field in ProfileUpdateModel means "not part of this update":
 * only non-null fields are copied or labelled.
 */
package `in`.calvirio.naijadiary.settings.data

import `in`.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser

fun LoggedInUser.update(model: ProfileUpdateModel) {
    // Local helper that hides the standard String.toBoolean: only "1" gives true, so "0", "true"
    // or "yes" all give false.
    fun String.toBoolean() = (this == "1")
    // Profile fields live on the nested loggedInUser; if it is null they are skipped, but the
    // settings below are still applied.
    this.loggedInUser?.apply {
        model.name?.let { userName = it }
        model.status?.let { status = it }
        model.profilePicUrl?.let { profileUrl = it }
        model.thumbUrl?.let { thumbUrl = it }
        model.userLocation?.let { userSetLocation = it }

        model.backdropColor?.let { backdropColor = it }
        model.handleName?.let { handleName = it }

        // Inside apply, this is the nested object, so its own update() runs before the outer
        // fields are assigned.
        this.update()
    }
    // toInt and toLong throw NumberFormatException on non-numeric text, which leaves earlier
    // assignments in place and skips the final update().
    model.appVersion?.let { userAppVersion = it.toInt() }
    model.langauge?.let { userLanguage = it }

    model.seeAdult?.let { adultFeedVisible = it.toBoolean() }
    model.dob?.let { userDOB = it.toLong() }
    model.followerPrivacy?.let { privacySetting = it.toInt() }

    model.dataSaver?.let { autoDownloadImages = it.toBoolean() }
    model.appSkin?.let { selectedSkin = it.toInt() }
    model.fcmToken?.let { firebaseCustomToken = it }

    model.profileTaggingPrivacy?.let {
        profileTagPrivacySetting = it.toInt()
    }

    model.dmPrivacy?.let {
        dmPrivacySetting = it.toInt()
    }

    this.update()
}

/**
 * fcmToken, thumbUrl, appVersion and the DM and tagging privacy fields never add a label.
 */
fun ProfileUpdateModel.toTrackableSet(): Set<String> {
    val trackableSet = mutableSetOf<String>()
    // Runs the block only when the receiver is non-null; for example, a model with only name and
    // dob set yields {"name", "DOB"}.
    fun Any?.letIt(addToSet: () -> Unit) =
        this?.let { addToSet() }
    this.name.letIt { trackableSet.add("name") }
    this.status.letIt { trackableSet.add("status") }
    this.profilePicUrl.letIt { trackableSet.add("profile pic") }
    this.seeAdult.letIt { trackableSet.add("adult") }
    this.dob.letIt { trackableSet.add("DOB") }
    this.followerPrivacy.letIt { trackableSet.add("profile privacy") }
    this.userLocation.letIt { trackableSet.add("location") }
    this.dataSaver.letIt { trackableSet.add("autodownload") }
    this.appSkin.letIt { trackableSet.add("english skin") }
    this.backdropColor.letIt { trackableSet.add("backdrop") }
    this.langauge.letIt { trackableSet.add("language") }
    this.handleName.letIt { trackableSet.add("handle") }

    return trackableSet

}
