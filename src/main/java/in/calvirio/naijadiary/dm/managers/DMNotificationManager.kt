/*
 * Posts direct-message notifications on Android, one per chat, grouped under a shared group key,
 * with an inbox-style summary once more than one chat is pending. Each chat gets a notification id
 * from a shared counter, and a companion map keyed by chat id remembers it. A second map keeps the
 * latest model for each chat, and the summary is built from it. The per-chat path loads the sender
 * image through Fresco and posts only when that load succeeds or fails. The dismiss methods cancel
 * what was posted and remove the matching entries from both maps.
 */
package `in`.calvirio.naijadiary.dm.managers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.app.TaskStackBuilder
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.constants.KeyConstants
import `in`.calvirio.naijadiary.common.dao.notification.Channel
import `in`.calvirio.naijadiary.common.dao.notification.NotificationEntity
import `in`.calvirio.naijadiary.common.managers.notification.NotificationUtil
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.dashboard.activities.HomeActivity
import `in`.calvirio.naijadiary.dm.chat.activities.ChatActivity
import `in`.calvirio.naijadiary.dm.chatlist.activities.ChatListActivity
import `in`.calvirio.naijadiary.dm.data.model.NotificationModel

import javax.inject.Inject

class DMNotificationManager
@Inject
constructor(private val mContext: Context) {
    // State lives in the companion, so every injected instance shares the same id mapping, counter
    // and summary entries.
    companion object {
        // Chat id to the notification id shown for that chat
        @JvmStatic
        val uniqueCollapseMap = HashMap<String, Int>()
        /**
         * Next per-chat id to hand out. The first new chat gets 5000, the second 5001, and so on.
         */
        var offset = 5000
        var GROUP_KEY_DIRECT_MESSAGE = "in.calvirio.sharechat.DIRECT_MESSAGE"
        /**
         * Fixed id for the group summary, so each repost replaces the previous summary and the
         * dismiss methods can cancel it by this id.
         */
        var SUMMARY_ID = 728713647
        /**
         * Fixed id for the generic "new messages" notification, so repeated calls replace a single
         * notification instead of stacking.
         */
        var STABLE_NOTIFICATION_ID = 61235451
        /**
         * Latest model per chat id. Its size decides whether a summary is posted, and its entries
         * become the summary lines.
         */
        val summaryMap = HashMap<String, NotificationModel>()
    }

    // The framework manager handles channels, pre-N posting and single-chat cancels; the compat
    // manager posts and cancels on the other paths.
    private val mNotificationManager : NotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val mNotificationManagerCompact = NotificationManagerCompat.from(mContext)

    // Overwrites any existing mapping and advances the counter. The public showNotification calls
    // it only for unmapped chats, so a chat keeps one id across updates.
    fun generateUniqueNotificationId(chatId : String):Int?{
        uniqueCollapseMap[chatId] = offset
        offset++
        return uniqueCollapseMap[chatId]
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun getChannel(): NotificationChannel {
        val channel = Channel.DIRECT_MESSAGE
        var notificationChannel: NotificationChannel? = mNotificationManager.getNotificationChannel(channel.id)

        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(channel.getId(), channel.getName(), getChannelImportance(channel))
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        return notificationChannel
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getChannelImportance(channel: Channel): Int {
        return when (channel) {
            Channel.DIRECT_MESSAGE -> NotificationManager.IMPORTANCE_HIGH
            else -> NotificationManager.IMPORTANCE_DEFAULT
        }
    }

    // On Android O and later the builder is bound to the direct-message channel, creating it on
    // first use. Older versions use the channel-less constructor.
    private fun getNewBuilder(): NotificationCompat.Builder {

        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(mContext, getChannel().id).setSmallIcon(R.drawable.ic_logo_notification)
        } else {

            @Suppress("DEPRECATION")
            NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.ic_logo_notification)
        }

        return builder
    }

    // The decode runs asynchronously. The returned source yields nothing until a subscriber is
    // attached.
    private fun getDataSource(uri : Uri):DataSource<CloseableReference<CloseableImage>>{
        return Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(uri).build(),mContext)

    }

    // Builds the back stack for a tap. A verified user gets Home, then ChatList, then Chat for a
    // message, or Home then ChatList with open_verify otherwise. A missing or unverified user gets
    // only Home with open_verify.
    private fun getClickIntent(chatId: String? = null, isMessage: Boolean, notificationAction: NotificationEntity): PendingIntent? {
        // The timestamp suffix gives each click intent a new action. Because request code 0 and
        // FLAG_UPDATE_CURRENT are shared, this keeps a new pending intent from rewriting the
        // extras of an earlier notification's intent.
        val action : StringBuilder = StringBuilder(KeyConstants.LocalBroadcastAction.NOTIFICATION_CLICK)
        action.append("_")
        action.append(System.currentTimeMillis())
        // Every branch below asserts this id with !!, so an entity whose id is null throws
        // NullPointerException.
        val actionId = notificationAction.id
        val stackBuilder : TaskStackBuilder = TaskStackBuilder.create(mContext)

        val loggedInUser = GlobalUtils.getInstance().getLoggedInUser(mContext)

        if(loggedInUser != null && loggedInUser.phoneVerified){
            stackBuilder.addNextIntent(Intent(mContext,HomeActivity::class.java))
            if(isMessage){

                stackBuilder.addNextIntent(Intent(mContext,ChatListActivity::class.java))
                val dmIntent = Intent(mContext,ChatActivity::class.java)
                dmIntent.action = action.toString()
                dmIntent.putExtra("chat_id",chatId)
                dmIntent.putExtra("chat_fetch_Type","dm")

                dmIntent.putExtra("FROM_NOTIFICATION",true)
                dmIntent.putExtra("notification_action_id",actionId!!)
                dmIntent.putExtra("homeOpenReferrer","Notification")

                stackBuilder.addNextIntent(dmIntent)
            }else{

                val chatListIntent = Intent(mContext,ChatListActivity::class.java)
                chatListIntent.action = action.toString()
                chatListIntent.putExtra("open_verify",true)
                chatListIntent.putExtra("FROM_NOTIFICATION",true)

                chatListIntent.putExtra("notification_action_id",actionId!!)
                chatListIntent.putExtra("homeOpenReferrer","Notification")

                stackBuilder.addNextIntent(chatListIntent)
            }

        }else {
            val verifyIntent = Intent(mContext,HomeActivity::class.java)
            verifyIntent.action = action.toString()
            verifyIntent.putExtra("open_verify",true)
            verifyIntent.putExtra("FROM_NOTIFICATION",true)

            verifyIntent.putExtra("notification_action_id",actionId!!)
            verifyIntent.putExtra("homeOpenReferrer","Notification")
            stackBuilder.addNextIntent(verifyIntent)
        }


        return stackBuilder
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    // Generic alert under the fixed stable id: ungrouped, with the default large icon, and it
    // opens the chat-list or verify path rather than a chat.
    fun showNotification(notificationAction: NotificationEntity) {
        val builder = getNewBuilder()
        builder
                .setOngoing(false).setOnlyAlertOnce(true).setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(mContext.getString(R.string.dm_notification_title))
                .setContentText(mContext.getString(R.string.dm_notification_new_messages))
                .setStyle(NotificationCompat.BigTextStyle().bigText(mContext.getString(R.string.dm_notification_new_messages)))
                .setContentIntent(getClickIntent(isMessage = false, notificationAction = notificationAction))
                .setLargeIcon(NotificationUtil.getDefaultIcon(mContext))

        mNotificationManager.notify(STABLE_NOTIFICATION_ID,builder.build())
    }

    // The model is stored before posting, so a summary built during this post already includes it.
    // Reusing the chat's id makes an update replace that chat's earlier notification.
    fun showNotification(notificationModel: NotificationModel, notificationAction: NotificationEntity) {
        summaryMap[notificationModel.chatId] = notificationModel
        // A numUnread of 0 or 1 leaves the title bare. A count of 3 gives "title (3 messages)".
        showNotification(if (uniqueCollapseMap.containsKey(notificationModel.chatId)) uniqueCollapseMap[notificationModel.chatId]!! else generateUniqueNotificationId(notificationModel.chatId)!!, if (notificationModel.numUnread != 0 && notificationModel.numUnread != 1) "${notificationModel.title} (${notificationModel.numUnread} messages)" else notificationModel.title, notificationModel.body, notificationModel.imageUrl, notificationModel.chatId,notificationAction)
    }

    private fun showNotification(notificationId: Int, title: String, body: String, imageUrl: String, chatId: String,notificationAction: NotificationEntity) {
        val builder = getNewBuilder()
                .setOngoing(false).setOnlyAlertOnce(true).setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL).setContentTitle(title).setContentText(body)
                .setSound(null)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(getClickIntent(chatId,true,notificationAction))
                .setGroup(DMNotificationManager.GROUP_KEY_DIRECT_MESSAGE)

        // Nothing is posted until one of these callbacks runs on the UI-thread executor. A missing
        // bitmap still posts, just without a large icon.
        getDataSource(Uri.parse(imageUrl)).subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if(bitmap != null){
                    // The image is scaled and then cropped to a circle before it becomes the large
                    // icon.
                    builder.setLargeIcon(NotificationUtil.getCircleBitmap(NotificationUtil.getScaledBitmap(mContext,bitmap)))
                }

                _notify(notificationId, builder,notificationAction)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                _notify(notificationId, builder,notificationAction)
            }
        }, UiThreadImmediateExecutorService.getInstance())

    }

    // Summaries are posted only on Android N and later, and only when more than one chat is
    // pending. With chats A and B stored, the size is 2 and A's post also refreshes the summary.
    // Below N each chat stays a separate notification.
    private fun _notify(notificationId: Int, builder: NotificationCompat.Builder,notificationAction: NotificationEntity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mNotificationManagerCompact.notify(notificationId, builder.build())
            if(summaryMap.keys.size > 1){
                showSummaryNotification()
            }
        } else {
            mNotificationManager.notify(notificationId, builder.build())
        }
    }


    // Each inbox line is the title (with its unread count as above) in black, two spaces, then the
    // body.
    private fun showSummaryNotification() {
        // This counts chats, not messages. Three chats with many unread messages still show "3 new
        // messages".
        val count = summaryMap.keys.size
        val inboxStyle = NotificationCompat.InboxStyle()
        for (entry in summaryMap.entries){

            val sb = SpannableStringBuilder()
            val spannableString = if (entry.value.numUnread != 0 && entry.value.numUnread != 1) SpannableString("${entry.value.title} (${entry.value.numUnread} messages)") else SpannableString(entry.value.title)
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.black))
            // The span covers the whole title and nothing of the body appended after it.
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(spannableString)
            sb.append("  ")
            sb.append(entry.value.body)
            inboxStyle.addLine(sb)
        }

        val summaryNotification = getNewBuilder()
                // Add summary text
                .setContentText("$count new messages")
                // Add summary info
                .setStyle(inboxStyle)
                // Set this notification to be the group summary for a group of notifications
                .setGroup(GROUP_KEY_DIRECT_MESSAGE)
                .setGroupSummary(true)

                .build()

        mNotificationManagerCompact.notify(SUMMARY_ID, summaryNotification)
    }

    // Clears both maps after cancelling, but the counter is not reset, so later chats keep getting
    // higher ids.
    fun dismissNotifications(){
        for (entry in uniqueCollapseMap.entries){
            mNotificationManagerCompact.cancel(entry.value)
        }

        mNotificationManagerCompact.cancel(SUMMARY_ID)
        uniqueCollapseMap.clear()
        summaryMap.clear()
    }

    // An unknown chat id does nothing. For a known chat the summary is cancelled even if other
    // chats remain, and it returns only on the next per-chat post while more than one chat is
    // stored.
    fun dismissNotifications(chatId: String) {
        if(uniqueCollapseMap.containsKey(chatId)){
            uniqueCollapseMap[chatId]?.run { mNotificationManager.cancel(this) }
            mNotificationManager.cancel(SUMMARY_ID)
            uniqueCollapseMap.remove(chatId)
            summaryMap.remove(chatId)
        }
    }
}
