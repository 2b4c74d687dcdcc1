/*
 * Callback for reporting upload progress as a single integer.
 */
package `in`.calvirio.naijadiary.data.upload

interface UploadProgressListener {
    fun onProgress(progress: Int)
}
