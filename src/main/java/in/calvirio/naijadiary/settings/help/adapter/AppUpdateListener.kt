/*
 * Callbacks for declining or accepting an app update prompt.
 */
package `in`.calvirio.naijadiary.settings.help.adapter

interface AppUpdateListener {

    fun onNoThanksClicked()
    fun onUpdateNowClicked()

}
