package `in`.calvirio.naijadiary.dm.data

import io.b.d.f_2

/**
 * Swallows every Throwable; nothing passed here is logged or rethrown.
 */
object ChatStatusErrorIgnorer : f_2<Throwable> {
    override fun accept(t: Throwable) {
        // Do nothing
    }
}
