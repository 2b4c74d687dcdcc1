/*
 * Callbacks reporting a sticker download's byte progress, completion or error.
 */
package `in`.calvirio.naijadiary.camera2

interface StickerProgressListener {
    fun onComplete()

    fun onError()

    fun onProgress(downloadedBytes: Int, totalBytes: Int)
}
