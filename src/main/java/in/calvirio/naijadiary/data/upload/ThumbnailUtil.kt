/*
 * Turns a content Uri into two upload thumbnails. It picks one still bitmap by MIME type (a video
 * frame, an audio thumbnail, a GIF frame or the decoded image), then derives a third-width JPEG
 * and a 50-pixel-wide Base64 PNG from it. getThumbnail is the only public entry point. Read
 * failures are logged and become a null result, and every source and intermediate bitmap is
 * recycled once its bytes are taken.
 */
package `in`.calvirio.naijadiary.data.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.util.Base64
import `in`.calvirio.naijadiary.common.utils.FileUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.compose.ComposeUtils
import `in`.calvirio.naijadiary.data.logCrashlytics
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.math.floor

class ThumbnailUtil(private val context: Context) {

    companion object {
        private const val THUMB_WIDTH = 50
    }

    /**
     * Compresses at quality 80, which PNG ignores, and then recycles the bitmap it was called on,
     * so only throwaway bitmaps may be passed in.
     */
    private fun Bitmap?.toBytes(format: Bitmap.CompressFormat): ByteArray? {
        return this?.let {
            val stream = ByteArrayOutputStream()
            it.compress(format, 80, stream)
            stream.toByteArray().apply {
                it.recycle()
            }
        }
    }

    private fun Uri.toInputStream(): InputStream {
        return context.contentResolver.openInputStream(this)
    }

    private fun Bitmap?.createMainThumb(): Bitmap? {
        return this?.let {
            val width = (it.width / 3)
            // Keeps the source aspect ratio. A 1200x900 source gives width 400 and height 400*0.75
            // = 300.
            val height = (width * (it.height / it.width.toDouble())).toInt()
            ThumbnailUtils.extractThumbnail(it, width, height)
        }
    }

    private fun Bitmap?.createThumbByte(): String {
        return this?.let {
            // Same ratio at a fixed width: 1200x900 gives 50*0.75 = 37.5, truncated to 37.
            val height = (THUMB_WIDTH * (it.height / it.width.toDouble())).toInt()
            var thumbBitmap = ThumbnailUtils.extractThumbnail(it, THUMB_WIDTH, height)

            Base64.encodeToString(thumbBitmap.toBytes(Bitmap.CompressFormat.PNG), Base64.DEFAULT)
        } ?: ""
    }

    private fun Bitmap?.createThumb(): ThumbInfo? {
        return this?.let {
            // Both thumbnails are built before the source is recycled below; reversing the order
            // would hand a recycled bitmap to extractThumbnail.
            val mainThumb = it.createMainThumb().toBytes(Bitmap.CompressFormat.JPEG)
            val thumbByte = it.createThumbByte()
            if (!it.isRecycled) {
                it.recycle()
            }
            ThumbInfo(
                thumbToUpload = mainThumb,
                thuBytes = thumbByte
            )
        }
    }

    private fun Uri.getImageBitmap(): Bitmap? {
        return try {
            toInputStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.logCrashlytics()
            null
        }
    }

    private fun Uri.getGifBitmap(): Bitmap? {
        return try {
            ComposeUtils.getGifDrawable(context, this)?.run {
                // Take the frame a tenth of the way into the animation
                val frameIndex = floor(numberOfFrames / 10.0).toInt()
                // With 25 frames the index is 2. With fewer than 10 frames it is 0, the first
                // frame.
                val bitmap = seekToFrameAndGet(frameIndex)
                // The drawable is released once the frame is taken, so only that frame leaves this
                // method.
                recycle()
                bitmap
            }
        } catch (e: Exception) {
            e.logCrashlytics()
            null
        }
    }

    private fun Uri.getVideoBitmap(): Bitmap? {
        return try {
            GlobalUtils.getVideoThumb(context, this)
        } catch (e: Exception) {
            e.logCrashlytics()
            null
        }
    }

    private fun Uri.getAudioBitmap(): Bitmap? {
        return try {
            GlobalUtils.getAudioThumb(context, this)
        } catch (e: Exception) {
            e.logCrashlytics()
            null
        }
    }

    fun getThumbnail(uri: Uri): ThumbInfo? {
        val mimeType = FileUtils.getMimeType(context, uri)
        return mimeType?.run {
            // Checks run in order on the whole MIME string, so image/gif hits the gif branch
            // before the generic image one. An unmatched or null type yields null with nothing
            // logged.
            when {
                contains("video") -> {
                    uri.getVideoBitmap().createThumb()
                }
                contains("audio") -> {
                    uri.getAudioBitmap().createThumb()
                }
                contains("gif") -> {
                    uri.getGifBitmap().createThumb()
                }
                contains("image") -> {
                    uri.getImageBitmap().createThumb()
                }

                else -> {
                    null
                }
            }
        }
    }
}
