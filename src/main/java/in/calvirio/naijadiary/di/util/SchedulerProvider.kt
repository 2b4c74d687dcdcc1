package `in`.calvirio.naijadiary.di.util

import io.b.v

/**
 * Callers get schedulers through this interface, so another implementation can replace
 * AppSchedulerProvider.
 */
interface SchedulerProvider {
    fun ui(): v

    fun computation(): v

    fun io(): v
}
