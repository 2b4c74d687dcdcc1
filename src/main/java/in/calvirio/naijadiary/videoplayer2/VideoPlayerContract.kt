/*
 * MVP contract for the video player; its View adds nothing beyond BaseView.
 */
package `in`.calvirio.naijadiary.videoplayer2

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter

interface VideoPlayerContract {

    interface Presenter : MvpPresenter<View>

    interface View : BaseView {

    }
}
