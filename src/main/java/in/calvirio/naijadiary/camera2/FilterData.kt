/*
 * Holds one filter's id, its selected flag and its last bound adapter position.
 */
package `in`.calvirio.naijadiary.camera2

data class FilterData(
    val filterId: Long,
    var select: Boolean,
    var position: Int
)
