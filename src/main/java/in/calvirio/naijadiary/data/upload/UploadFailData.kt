/*
 * Describes a failed upload: an optional path or Uri plus the required error.
 */
package `in`.calvirio.naijadiary.data.upload

import android.net.Uri

data class UploadFailData(
    val uploadFilePath: String? = null,
    val uploadUri: Uri? = null,
    val throwable: Throwable
)
