package `in`.calvirio.naijadiary.di.util

import io.b.a.b.a_2 as AndroidSchedulers
import io.b.i.a_2 as Schedulers
import io.b.v

/**
 * Implements SchedulerProvider by handing back the aliased scheduler factories' results.
 */
class AppSchedulerProvider : SchedulerProvider {

    override fun ui(): v {
        return AndroidSchedulers.a()
    }

    override fun computation(): v {
        return Schedulers.a()
    }

    override fun io(): v {
        return Schedulers.b()
    }
}
