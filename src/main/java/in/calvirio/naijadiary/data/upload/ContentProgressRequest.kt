/*
 * Wraps an in-memory byte array as an OkHttp request body that reports percentage progress to an
 * optional listener on the main thread. OkHttp reads contentType and contentLength, then calls
 * writeTo, which copies buffer-sized chunks to the sink and posts the running percentage after
 * each chunk.
 */
package `in`.calvirio.naijadiary.data.upload

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.ByteArrayInputStream
import java.io.IOException

class ContentProgressRequest(
    private val mediaType: MediaType?,
    private val content: ByteArray,
    private val callback: UploadProgressListener?
) : RequestBody() {
    private val bufferSize: Int = 0x2000 // 8192 bytes

    private val handler =
        Handler(Looper.getMainLooper())
    private val byteCount: Int = content.size

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun contentLength(): Long {
        return byteCount.toLong()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink?) {
        // Each call opens a fresh stream, so the whole content is written again if writeTo runs
        // more than once.
        val inputStream = ByteArrayInputStream(content)
        val buffer = ByteArray(bufferSize)
        var uploaded: Long = 0
        try {
            while (true) {
                val read: Int = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                sink?.write(buffer, 0, read)

                if (callback != null) {
                    // Progress counts the bytes of this chunk before uploaded is advanced, e.g.
                    // 8192 of 20000 bytes gives 40. Empty content hits -1 at once, so byteCount is
                    // never zero here.
                    val progress =
                        (100f * (uploaded + read) / byteCount).toInt()
                    handler.post { callback.onProgress(progress) }
                }
                uploaded += read.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            inputStream.close()
        }
    }

}
