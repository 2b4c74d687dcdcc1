/*
 * Pairs an upload percentage with an optional Uri, null by default.
 */
package `in`.calvirio.naijadiary.data.upload

import android.net.Uri

data class ProgressData(
        val uploadUri: Uri? = null,
        val progress: Int
)
