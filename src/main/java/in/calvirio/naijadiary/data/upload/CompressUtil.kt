package `in`.calvirio.naijadiary.data.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import `in`.calvirio.naijadiary.common.constants.GeneralConstants
import `in`.calvirio.naijadiary.common.utils.DiskUtils
import `in`.calvirio.naijadiary.common.utils.FileUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downscales and re-encodes large images as JPEG. On any failure it returns the input unchanged.
 */
object CompressUtil {

    /**
     * 768 * 1024 = 786432 bytes. Only images strictly larger than this are compressed.
     */
    private var maxFileSize: Long = 768 * 1024

    /**
     * Will return null, if could not find bitmap from uri
     */
    private fun getScaledBitmapFromUri(context: Context? = null, uri: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        // The first decode reads only the image dimensions, without allocating pixels, so
        // inSampleSize can be chosen before the real decode.
        options.inJustDecodeBounds = true

        // Only file and content schemes are handled; any other scheme returns null.
        if ("file" == uri.scheme) {
            BitmapFactory.decodeFile(uri.path, options)
            options.inSampleSize =
                GlobalUtils.calculateInSampleSize(options, GeneralConstants.TARGET_WIDTH, GeneralConstants.TARGET_HEIGHT)
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(uri.path, options)
        } else if ("content" == uri.scheme) {
            try {
                val inputStream = context?.contentResolver?.openInputStream(uri)
                inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                options.inSampleSize =
                    GlobalUtils.calculateInSampleSize(options, GeneralConstants.TARGET_WIDTH, GeneralConstants.TARGET_HEIGHT)
                options.inJustDecodeBounds = false
                // A second stream is opened because the bounds pass has already consumed the
                // first.
                val inputStream1 = context?.contentResolver?.openInputStream(uri)
                return inputStream1.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return null
    }

    /**
     * Writes a JPEG at quality 80. Returns null only when the output path cannot be opened.
     */
    private fun toCompressedFile(bitmap: Bitmap, context: Context): File? {
        var outputStream: FileOutputStream? = null
        try {

            val compressedImagePath =
                DiskUtils.getCompressedImagePath(context, bitmap)

            outputStream = FileOutputStream(compressedImagePath)

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)

            return File(compressedImagePath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            // The stream is flushed and closed in finally, so it is released even when opening or
            // compressing throws.
            try {
                if (outputStream != null) {
                    outputStream.flush()
                    outputStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return null
    }

    private fun toCompressUri(bitmap: Bitmap, context: Context): Uri? {
        val compressedFile = toCompressedFile(bitmap, context)
        return compressedFile?.let { Uri.fromFile(it) }
    }

    private fun canCompressImage(file: File): Boolean {
        return FileUtils.getSize(file) > maxFileSize
    }

    private fun canCompressImage(context: Context, uri: Uri): Boolean {
        return FileUtils.getSize(context, uri) > maxFileSize
    }


    /**
     * Null or empty types, non-image types and any type containing "gif" are excluded. Re-encoding
     * an animated GIF as a JPEG would keep only one frame.
     */
    private fun isImage(mimeType: String?): Boolean {
        return !(mimeType.isNullOrEmpty()) && mimeType!!.startsWith("image/") && !(mimeType.contains(
            "gif"
        ))
    }

    /**
     * Compress image file
     * @param file
     * - any kind of file (image or video)
     * - if its not image, given file will be returned
     * @param context
     * @return [file]
     * - if given file's size is below [maxFileSize]
     * - its not a image (gif not included here)
     * [compressedFile]
     * - compressed version of given [file]
     */
    fun compressImage(file: File, context: Context): File {
        val filePath = file.absolutePath
        val mimeType = FileUtils.getMimeType(filePath)

        // Small files and non-images skip decoding entirely and are returned as given.
        if (isImage(mimeType) && canCompressImage(file)) {
            val fileUri = Uri.fromFile(file)
            val scaledBitmapFromUri = getScaledBitmapFromUri(context, fileUri)
            if (scaledBitmapFromUri != null) {
                val compressedFile = toCompressedFile(scaledBitmapFromUri, context)
                if (compressedFile != null)
                    return compressedFile
            }

        }

        return file
    }

    /**
     * Compress image file
     * @param uri
     * - any kind of file (image or video)
     * - if its not image, given [uri] will be returned
     * @param context
     * @return [uri]
     * - if given uri's file size is below [maxFileSize]
     * - its not a image (gif not included here)
     */
    fun compressImage(uri: Uri, context: Context): Uri {
        val mimeType = FileUtils.getMimeType(context, uri)

        // A failed decode or write falls back to returning the original uri.
        if (isImage(mimeType) && canCompressImage(context, uri)) {
            val scaledBitmapFromUri = getScaledBitmapFromUri(context, uri)

            if (scaledBitmapFromUri != null) {
                val compressedUri = toCompressUri(scaledBitmapFromUri, context)

                if (compressedUri != null)
                    return compressedUri
            }
        }

        return uri
    }

}
