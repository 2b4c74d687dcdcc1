/*
 * Immutable value holding a job's uuid string and two boolean flags.
 */
package `in`.calvirio.naijadiary.common.utils

data class JobRunResult(val uuid: String, val isServer: Boolean, val initiated: Boolean)
