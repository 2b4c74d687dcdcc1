/*
 * Pairs a showAction string with a daily notification that may be null.
 */
package `in`.calvirio.naijadiary.data.remote.response

import `in`.calvirio.naijadiary.common.dao.notification.NotificationEntity

data class ServerDailyNotification(var showAction: String, var notification: NotificationEntity?) {
}
