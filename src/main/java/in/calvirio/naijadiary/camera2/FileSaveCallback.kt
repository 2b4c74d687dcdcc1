/*
 * Reports a saved photo and thumbnail file, or an error message.
 */
package `in`.calvirio.naijadiary.camera2

import java.io.File

interface FileSaveCallback {
    fun onFileSaved(photoFile: File?, thumbnailFile: File?)

    fun onError(message: String)
}
