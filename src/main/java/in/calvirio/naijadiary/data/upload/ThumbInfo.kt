/*
 * Holds optional thumbnail bytes to upload plus a thuBytes string.
 */
package `in`.calvirio.naijadiary.data.upload

data class ThumbInfo(
  val thumbToUpload: ByteArray?,
  val thuBytes: String = ""
)
