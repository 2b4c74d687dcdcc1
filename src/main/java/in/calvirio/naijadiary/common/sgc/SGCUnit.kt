/*
 * One SGC item identified by id and type; unset URLs and text default to empty strings.
 */
package `in`.calvirio.naijadiary.common.sgc

data class SGCUnit(
    val id: String,
    val type: String,
    val thumbUrl:String = "",
    val contentUrl:String = "",
    val contentText:String = "",
    val textBackgroundColor:String = "#000000",
    var isViewedByMe:Boolean = false,
    var isReportedByMe:Boolean = false
) {
}
