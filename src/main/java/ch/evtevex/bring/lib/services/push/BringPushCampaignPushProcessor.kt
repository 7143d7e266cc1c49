/*
 * Turns a push-campaign message into a system notification. canProcessPush accepts the message
 * only when its type is PUSH_CAMPAIGN, it has a "title" key and it has a valid channel.
 * processPush then reads the channel, campaign id, deeplink, title, content and image from the
 * same data map through BringPushDataAccessor. It also picks the intent the notification opens:
 * users without a list get the main activity, and others get the deeplink when one exists.
 */
package ch.evtevex.bring.lib.services.push

import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringNotificationType
import ch.evtevex.bring.lib.services.SystemNotificationManager
import com.google.common.base.Optional
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringPushCampaignPushProcessor @Inject constructor(
        private val userSettings: BringUserSettings,
        private val systemNotificationManager: SystemNotificationManager) : BringPushWorker {

    override fun canProcessPush(isAnonymousUser: Boolean, notificationForOneOfMyLists: Boolean, data: Map<String, String>, bringNotificationType: BringNotificationType): Boolean {
        // isAnonymousUser and notificationForOneOfMyLists are not consulted, and all three
        // remaining checks must hold.
        return bringNotificationType.isOneOf(BringNotificationType.PUSH_CAMPAIGN) && data.containsKey("title") && BringPushDataAccessor.getPushChannel(data) != BringPushChannel.INVALID
    }

    override fun processPush(data: Map<String, String>) {
        Timber.d("received push campaign gcm message: %s", data)

        val pushChannel = BringPushDataAccessor.getPushChannel(data)

        val campaignId: Optional<String> = BringPushDataAccessor.getCampaignId(data)
        val deeplinkUrl: Optional<String> = BringPushDataAccessor.getDeeplink(data)

        val intent: Intent
        // With no list, any deeplink and campaign id in the data are ignored.
        if (userSettings.hasNoBringList()) {
            intent = systemNotificationManager.bringMainActivityIntent
        } else {
            if (deeplinkUrl.isPresent) {
                var deeplinkWithCampaignId = Uri.parse(deeplinkUrl.get())

                if (campaignId.isPresent) {
                    deeplinkWithCampaignId = deeplinkWithCampaignId
                            .buildUpon()
                            .appendQueryParameter("campaignId", campaignId.get()) // append campaignId if present
                            .build()
                }
                Timber.d("push campaign deeplink: %s", deeplinkWithCampaignId.toString())

                // ACTION_VIEW lets the system pick whichever activity handles the URI.
                intent = Intent(Intent.ACTION_VIEW, deeplinkWithCampaignId)
            } else {
                Timber.d("push campaign no deeplink --> starting Bring! normally")
                intent = systemNotificationManager.bringMainActivityIntent
            }
        }

        // The channel is not rechecked here, so callers are expected to have called canProcessPush
        // first.
        systemNotificationManager.showSimpleTitleMessageNotification(
                pushChannel,
                BringPushDataAccessor.getMessageTitle(data),
                BringPushDataAccessor.getMessageContent(data),
                BringPushDataAccessor.getImageUrl(data),
                intent)
    }
}
