/*
 * Defines both sides of the recipient screen: the presenter takes search text and paging requests,
 * and the view shows or appends user lists.
 */
package `in`.calvirio.naijadiary.dm.recepients.contract

import `in`.calvirio.naijadiary.common.base.BaseView
import `in`.calvirio.naijadiary.common.base.MvpPresenter
import `in`.calvirio.naijadiary.common.dao.user.User

interface RecipientContract {
    interface Presenter: MvpPresenter<View>{
        fun onQueryTextChange(newText: String)
        fun fetchUserAllowedCommunication()
        fun fetchMoreProfile()
    }

    interface View: BaseView{
        fun populateProfiles(toAdd: Boolean,usersList: List<User>)
    }
}
