/*
 * RxJava error consumer that does nothing, so every error it receives is silently dropped.
 */
package `in`.calvirio.naijadiary.dm.data

import io.reactivex.functions.Consumer

object ChatStatusErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Do nothing
    }
}
