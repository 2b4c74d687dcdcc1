/*
 * Pairs a sticker with its mutable selection flag and adapter position.
 */
package `in`.calvirio.naijadiary.camera2

import `in`.calvirio.naijadiary.common.dao.Sticker2

data class StickerData(val sticker: Sticker2, var select: Boolean, var position:Int)
