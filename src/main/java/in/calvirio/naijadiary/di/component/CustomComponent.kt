/*
 * Scoped child graph that fills the @Inject members of the workers, handler and dialog passed to
 * its inject methods. Because EmptyModule adds nothing, it draws only on bindings AppComponent
 * exposes, and its scope must differ from the parent's Singleton.
 */
package `in`.calvirio.naijadiary.di.component

import dagger.Component

import `in`.calvirio.naijadiary.common.api.post.PostActionHandler
import `in`.calvirio.naijadiary.common.views.PostReportDialog
import `in`.calvirio.naijadiary.common.workers.DailyNotificationWorker
import `in`.calvirio.naijadiary.data.events.EventWorker
import `in`.calvirio.naijadiary.di.module.EmptyModule
import `in`.calvirio.naijadiary.di.scopes.CustomScoped

@CustomScoped
@Component(modules = [(EmptyModule::class)], dependencies = [AppComponent::class])
interface CustomComponent {

    fun inject(dailyNotificationWorker: DailyNotificationWorker)

    fun inject(eventWorker: EventWorker)

    fun inject(postActionHandler: PostActionHandler)

    fun inject(postReportDialog: PostReportDialog)
}
