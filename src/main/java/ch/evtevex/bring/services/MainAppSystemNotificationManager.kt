/*
 * Builds and posts Android system notifications for list events, simple title-and-message pushes
 * and recipe templates. Each entry point first picks where a tap should lead as a PendingIntent,
 * then gets a preconfigured builder from the helper functions. It then hands off to an Rx chain
 * that adds an image on a computation thread and posts the notification on the main thread. For
 * list events, the sender is first looked up in the local user store, and the list's members are
 * loaded only if that lookup fails. User and recipe notification ids come from counters in the
 * notification preferences, which are read before posting and then incremented.
 */
package ch.evtevex.bring.services

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainActivity
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.model.ScreenOrigin
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.BringUserListAccessor
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.model.BringUserNotification
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.helpers.getPreconfiguredBringNotificationBuilder
import ch.evtevex.bring.helpers.notificationWithBitmapCallable
import ch.evtevex.bring.helpers.notificationWithImageCallable
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamActivity
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.lib.BringImageScaleType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class MainAppSystemNotificationManager @Inject constructor(
        private val context: Context,
        private val picasso: Picasso,
        private val crashReporting: BringCrashReporting,
        private val bringLocalUserStore: BringLocalUserStore,
        private val notificationManager: NotificationManager,
        private val notificationSettings: BringNotificationSettings
) : SystemNotificationManager {

    /**
     * Removes only the notification with tag "BringOnboarding" and id 1; notifications posted by
     * the other methods here are left alone.
     */
    override fun cancelNotification() {
        notificationManager.cancel("BringOnboarding", 1)
    }

    /**
     * The Rx subscription is thrown away, so the chain cannot be cancelled once started. Failures
     * at any step are only logged, and the caller learns nothing about them.
     */
    @SuppressLint("CheckResult")
    fun enrichWithImageAndTriggerNotification(
            imageUrlOptional: Optional<String>,
            bringImageScaleType: BringImageScaleType,
            title: String,
            message: String,
            bringNotificationBuilder: NotificationCompat.Builder,
            notificationTag: String,
            notificationIdInt: Int
    ) {
        // The image is fetched and applied on a computation thread, and the Notification is built
        // and posted on the main thread. After posting, the chain waits 500 ms and hops back to
        // the main thread before completing with no further action.
        Single
                .fromCallable(notificationWithImageCallable(imageUrlOptional, picasso, context, bringImageScaleType, bringNotificationBuilder, title, message))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.build() }
                .doOnSuccess { notification -> notificationManager.notify(notificationTag, notificationIdInt, notification) }
                .observeOn(Schedulers.computation())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { e -> Timber.e(e, "failed to trigger notification") })
    }

    /**
     * Each read creates a new Intent bound to the application context.
     */
    override val bringMainActivityIntent: Intent
        get() = Intent(context.applicationContext, BringMainActivity::class.java)

    override fun showBringNotification(
            pushChannel: BringPushChannel,
            senderPublicUuid: String,
            listUuid: String,
            userNotification: BringUserNotification,
            listBadgePurchaseCount: Int,
            deepLink: String?
    ) {
        // A sender found directly in the user DAO skips loading the list's members. Only when the
        // DAO returns null are the members loaded and searched by public uuid.
        val maybe: Maybe<Boolean> = bringLocalUserStore.userDao.get(senderPublicUuid)?.let { userWithUserId ->
            showListEventNotification(pushChannel, listUuid, userNotification, userWithUserId, listBadgePurchaseCount, deepLink)
        } ?: bringLocalUserStore.loadUsersForList(listUuid)
                .flatMapMaybe { listMemberInfos: BringUserListAccessor ->
                    val me = listMemberInfos.me
                    // The sender stays null unless the current user or one of the other members
                    // has a matching public uuid.
                    var sender: BringUser? = null
                    if (me != null && senderPublicUuid == me.publicUuid) {
                        sender = me
                    } else {
                        // The first member with a matching public uuid is used, and the loop stops
                        // there.
                        for (bringUser in listMemberInfos.membersWithoutMe) {
                            if (senderPublicUuid == bringUser.publicUuid) {
                                sender = bringUser
                                break
                            }
                        }
                    }

                    // With no matching sender, the Maybe completes empty, so no notification is
                    // shown and no error is reported.
                    if (sender != null) {
                        showListEventNotification(pushChannel, listUuid, userNotification, sender, listBadgePurchaseCount, deepLink)
                    } else {
                        Maybe.empty<Boolean>()
                    }
                }
                .doOnError { throwable -> crashReporting.logAndReport(throwable, "failed to loadUsersForList $listUuid") }

        // The doOnError above sits after flatMapMaybe, so it reports errors from loading the
        // members and from the notification Maybe in that branch. The DAO branch has no such
        // reporting; its errors are only logged here.
        maybe.subscribe({ }, { e -> Timber.e(e, "failed to trigger notification") })
    }

    /**
     * The tap target is chosen in this order: a deep link if one is given; otherwise the activity
     * stream for reactions, changed lists and finished shopping; otherwise the main view. The
     * sender's profile image is fetched synchronously when this method is called, not when the
     * returned Maybe is subscribed. The Maybe emits true once the notification has been posted.
     */
    fun showListEventNotification(
            bringPushChannel: BringPushChannel,
            listUuid: String,
            notification: BringUserNotification,
            sender: BringUser,
            listBadgePurchaseCount: Int,
            deeplink: String?
    ): Maybe<Boolean> {
        val pendingIntent: PendingIntent
        val notificationType = notification.type
        if (null != deeplink) {
            val deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            // Only reaction notifications carry the screen origin and notification type as extras
            // on the deep link intent.
            if (notificationType is BringUserNotificationType.ListActivityStreamReaction) {
                deeplinkIntent.putExtra("SCREEN_ORIGIN", ScreenOrigin.PUSH_NOTIFICATION as Parcelable)
                deeplinkIntent.putExtra("PUSH_USER_NOTIFICATION_TYPE", notificationType)
            }
            pendingIntent = buildIntentForNotification(deeplinkIntent, listUuid)
        } else {
            if (notificationType is BringUserNotificationType.ListActivityStreamReaction ||
                    notificationType == BringUserNotificationType.ListNotification.ChangedList ||
                    notificationType == BringUserNotificationType.ListNotification.ShoppingDone) {
                val intent = Intent(context, BringListActivitystreamActivity::class.java)
                intent.putExtra("listUuid", listUuid)
                intent.putExtra("SCREEN_ORIGIN", ScreenOrigin.PUSH_NOTIFICATION as Parcelable)
                intent.putExtra("PUSH_USER_NOTIFICATION_TYPE", notificationType)

                // The stack adds the activity stream's declared parent activities beneath it. The
                // root intent of the stack is then given the list uuid as well, so pressing back
                // lands on the same list.
                val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context.applicationContext)
                stackBuilder.addNextIntentWithParentStack(intent)
                stackBuilder.editIntentAt(0)?.putExtra("listUuid", listUuid)
                // The current counter is used as the request code, so each posting gets its own
                // PendingIntent. For example, with the counter at 4, the request code is 4, the
                // notification id below is also 4, and afterwards the counter becomes 5.
                val userNotificationIdCounter = notificationSettings.preferences.readIntPreference(BringPreferenceKey.USER_NOTIFICATION_NOTIFICATION_ID_COUNTER)
                // falls back to opening the main view if no stack pending intent could be created
                pendingIntent = stackBuilder.getPendingIntent(userNotificationIdCounter, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
                        ?: buildIntentForNotification(Intent(context, BringMainViewActivity::class.java).apply {
                            putExtra("listUuid", listUuid)
                            putExtra("PUSH_USER_NOTIFICATION_TYPE", notificationType)
                            flags = FLAG_ACTIVITY_SINGLE_TOP
                        }, listUuid)
            } else {
                val openActivityIntent = Intent(context, BringMainViewActivity::class.java)
                openActivityIntent.putExtra("listUuid", listUuid)
                openActivityIntent.putExtra("PUSH_USER_NOTIFICATION_TYPE", notificationType)
                openActivityIntent.flags = FLAG_ACTIVITY_SINGLE_TOP

                // This goes through buildIntentForNotification, whose request code depends only on
                // the list uuid.
                pendingIntent = buildIntentForNotification(openActivityIntent, listUuid)
            }
        }

        val name = notification.title.getString(context)
        val text = notification.message.getString(context)

        val bringNotificationBuilder = getPreconfiguredBringNotificationBuilder(
                context,
                bringPushChannel,
                name,
                text,
                pendingIntent
        )

        // A negative count means no content info is set. A count of 3 shows "3 " followed by the
        // localized ITEMS string.
        if (listBadgePurchaseCount >= 0) {
            val shortMessageText = Integer.toString(listBadgePurchaseCount) + " " + context.getString(R.string.ITEMS)
            bringNotificationBuilder.setContentInfo(shortMessageText)
        }

        //try to obtain a nice user image
        var circleCroppedUserImage: Bitmap?
        try {
            // Any failure while loading the image is reported, and the code carries on with a null
            // bitmap, which is passed to notificationWithBitmapCallable unchanged.
            circleCroppedUserImage = picasso.load(sender).get()
        } catch (throwable: Throwable) {
            crashReporting.logAndReport(throwable, "Problems loading profile picture")
            circleCroppedUserImage = null
        }
        val bringNotification: Single<NotificationCompat.Builder> = Single.fromCallable(notificationWithBitmapCallable(circleCroppedUserImage, context, bringNotificationBuilder, name, text))

        // The notification is built on a computation thread, while posting it and updating the
        // counter happen on the main thread.
        return bringNotification.subscribeOn(Schedulers.computation())
                .map { it.build() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // The counter is read again at posting time and used as the id under the tag
                    // "BingUserNotification". It is then incremented by one, so the next
                    // notification does not replace this one.
                    val userNotificationIdCounter = notificationSettings.preferences.readIntPreference(BringPreferenceKey.USER_NOTIFICATION_NOTIFICATION_ID_COUNTER)
                    notificationManager.notify("BingUserNotification", userNotificationIdCounter, it)
                    notificationSettings.preferences.writeIntPreference(BringPreferenceKey.USER_NOTIFICATION_NOTIFICATION_ID_COUNTER,
                            notificationSettings.preferences.readIntPreference(BringPreferenceKey.USER_NOTIFICATION_NOTIFICATION_ID_COUNTER) + 1)
                }
                .map { true }
                .toMaybe()
    }

    override fun showSimpleTitleMessageNotification(
            pushChannel: BringPushChannel,
            notificationTag: String,
            notificationIdInt: Int,
            title: String,
            message: String,
            imageUrl: Optional<String>,
            imageScaleType: BringImageScaleType,
            intent: Intent
    ) {
        // Assigning flags replaces any flags the caller already set on the intent.
        intent.flags = FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT means that an intent equal to an earlier one
        // under Intent.filterEquals reuses that PendingIntent, and its extras are replaced by
        // these.
        val pendingIntent = PendingIntent.getActivity(context.applicationContext, 0, intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)!!

        val builder: NotificationCompat.Builder = getPreconfiguredBringNotificationBuilder(
                context,
                pushChannel,
                title,
                message,
                pendingIntent
        )

        enrichWithImageAndTriggerNotification(imageUrl, imageScaleType, title, message, builder, notificationTag, notificationIdInt)
    }

    override fun showTemplateNotification(
            name: String,
            author: String,
            imageUrl: String,
            intent: Intent
    ) {
        val message = context.applicationContext.getString(R.string.TEMPLATE_PUSH_NOTIFICATION_TEXT, name, author)
        val title = context.getString(R.string.TEMPLATE_PUSH_NOTIFICATION_TITLE)
        // The request code is the hash of "Template:" plus the image URL. Templates with different
        // URLs usually get separate PendingIntents, while the same URL reuses one and updates its
        // extras.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context.applicationContext, "Template:$imageUrl".hashCode(), intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)!!

        val builder: NotificationCompat.Builder = getPreconfiguredBringNotificationBuilder(
                context.applicationContext,
                BringPushChannel.RECIPES,
                context.applicationContext.getString(R.string.TEMPLATE_PUSH_NOTIFICATION_TITLE),
                message,
                pendingIntent
        )
        // The id is read before the post is handed off. The counter is incremented straight after,
        // without waiting for the asynchronous post to happen.
        val userRecipeIdCounter = notificationSettings.preferences.readIntPreference(BringPreferenceKey.USER_RECIPE_NOTIFICATION_ID_COUNTER)

        enrichWithImageAndTriggerNotification(Optional.ofNullable(imageUrl), BringImageScaleType.DEFAULT, title, message, builder, "BringUserRecipe", userRecipeIdCounter)

        notificationSettings.preferences.writeIntPreference(BringPreferenceKey.USER_RECIPE_NOTIFICATION_ID_COUNTER,
                notificationSettings.preferences.readIntPreference(BringPreferenceKey.USER_RECIPE_NOTIFICATION_ID_COUNTER) + 1)
    }

    /**
     * The request code is the hash of "HomeView:" plus the given tag, which callers here pass as
     * the list uuid. Taps for the same list therefore share one PendingIntent, whose extras are
     * updated to the latest intent.
     */
    private fun buildIntentForNotification(intent: Intent?, logTag: String): PendingIntent {
        return PendingIntent.getActivity(context, "HomeView:$logTag".hashCode(), intent, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
    }


}
