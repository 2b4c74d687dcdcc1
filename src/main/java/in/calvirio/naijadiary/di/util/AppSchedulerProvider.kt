/*
 * Hands out the Android main-thread scheduler and RxJava's shared computation and I/O schedulers,
 * so code holding a SchedulerProvider never calls these factories itself.
 */
package `in`.calvirio.naijadiary.di.util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

/**
 * Implements SchedulerProvider by handing back the scheduler factories' results.
 */
class AppSchedulerProvider : SchedulerProvider {

    /**
     * Work scheduled here runs on the Android main looper.
     */
    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }
}
