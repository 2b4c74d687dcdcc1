/*
 * Names the RxJava schedulers for UI, CPU-bound and blocking I/O work.
 */
package `in`.calvirio.naijadiary.di.util

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler

    fun computation(): Scheduler

    fun io(): Scheduler
}
