/*
 * Helpers for files and content URIs: byte size, MIME type, media duration, display name and a
 * file extension derived from a MIME string. A "file" scheme is read straight from the filesystem,
 * while other schemes go through the ContentResolver. MediaMetadataRetriever supplies media
 * durations and is the fallback source of MIME types. Several methods catch exceptions and return
 * a default (0, null or a generated name) instead of throwing.
 */
package `in`.calvirio.naijadiary.common.utils

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

object FileUtils {

    fun getSize(file: File): Long {
        val uri = Uri.fromFile(file)
        // Uri.fromFile yields a "file" scheme, so the size comes from File.length and no context
        // is needed.
        return getSize(uri = uri)
    }

    /**
     * Returns 0 when a non-file URI arrives without a context or when the query gives no cursor.
     * Otherwise it reads SIZE from the first row only.
     */
    fun getSize(context: Context? = null, uri: Uri): Long {
        if ("file" == uri.scheme) {
            return File(uri.path).length()
        } else {
            val returnCursor = context?.contentResolver?.query(uri, null, null, null, null)
            if (returnCursor != null) {
                val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                returnCursor.moveToFirst()
                val size = returnCursor.getLong(sizeIndex)
                returnCursor.close()
                return size
            }
        }
        return 0
    }

    @JvmStatic
    fun getMimeType(url: String): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * Returns the METADATA_KEY_DURATION value in milliseconds. An unopenable path, a missing key
     * or a non-numeric value all end as 0.
     */
    fun getMediaDurationInMs(filePath: String): Long {
        var duration = 0L
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(filePath)
            val value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            duration = value.toLongOrNull() ?: 0L
        } catch (e: Exception) {

        }
        return duration
    }

    /**
     * For content URIs this asks the provider for its declared type. For file URIs it maps the
     * extension of the last path segment. Any other scheme, or a null uri, returns null.
     */
    private fun getMimeFromFile(context: Context, uri: Uri?): String? {
        when {
            uri?.scheme.equals(ContentResolver.SCHEME_CONTENT) -> return context.contentResolver.getType(uri)
            uri?.scheme.equals(ContentResolver.SCHEME_FILE) -> {
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri?.lastPathSegment)
                if (extension != null) {
                    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
            }
        }
        return null
    }

    /**
     * Reads the media itself to find its mimetype. Returns null when uri is null, when the source
     * cannot be opened or when no type is found.
     */
    private fun getTypeFromMMR(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(context, uri)
            val extractMetadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            retriever.release() //Don't forget to call release when you are done!
            return extractMetadata
        } catch (ignored: Exception) {
            //Ignored.
        }
        return null
    }

    @JvmStatic
    fun getMimeType(context: Context, uri: Uri?): String? {
        // The cheap scheme-based lookup runs first. Only a null or empty result falls back to
        // reading the media. Example: a content URI whose provider reports "image/png" returns
        // that value at once.
        var mime = getMimeFromFile(context, uri)
        if (mime.isNullOrEmpty().not()) {
            return mime
        } else {
            try {
                mime = getTypeFromMMR(context, uri)
            } catch (e : RuntimeException) {
                e.printStackTrace()
            }
        }
        return mime
    }

    fun getFileName(context: Context, mediaUri: Uri): String {
        // Fallback names use the current millis, so two calls within the same millisecond produce
        // the same name.
        fun generateName() = "generated_${System.currentTimeMillis()}"

        // Any failure, a null cursor included, is caught and yields a generated name, as does a
        // missing DISPLAY_NAME column or an empty value.
        return try {
            var result: String? = null
            val cursor = context.contentResolver.query(mediaUri, null, null, null, null)
            val fileNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            if (fileNameIndex > -1) {
                result = cursor.getString(fileNameIndex)
            }
            cursor.close()
            if (result.isNullOrEmpty()) {
                generateName()
            } else {
                result!!
            }
        } catch (e: Exception) {
            generateName()
        }
    }

    /**
     * A "type/subtype" string returns "." plus the subtype, e.g. "image/png" gives ".png". Any
     * other shape, such as "image" or "video/x/y", is matched by keyword instead.
     */
    fun getFileExtension(s: String?): String {
        fun getExtension(mimeType : String) : String {
            return when {
                // "gif" is checked before "image", so a string that contains both yields ".gif".
                mimeType.contains("gif") -> ".gif"
                mimeType.contains("image") -> ".jpg"
                mimeType.contains("video") -> ".mp4"
                mimeType.contains("audio") -> ".mp3"
                else -> ""
            }
        }

        if (s == null) return ""
        val sl = s.split("/")
        if (sl.isEmpty() || sl.size != 2) {
            return getExtension(s)
        }
        return ".${sl[1]}"
    }
}
