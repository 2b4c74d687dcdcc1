/*
 * Holds an optional SGCUnit and whether it has been rendered.
 */
package `in`.calvirio.naijadiary.common.sgc

data class SGCModal(
    var sgcUnit: SGCUnit?=null,
    var isRendered:Boolean = false
) {
}
