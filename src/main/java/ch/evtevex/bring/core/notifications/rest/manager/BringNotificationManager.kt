package ch.evtevex.bring.core.notifications.rest.manager

import ch.evtevex.bring.core.notifications.BringNotificationPreferences
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import ch.evtevex.bring.core.notifications.rest.retrofit.request.BringNotificationRequest
import ch.evtevex.bring.core.notifications.rest.service.BringNotificationService
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import ch.evtevex.bring.lib.preferences.BringUserSettings
import com.google.gson.Gson
import javax.inject.Inject

class BringNotificationManager @Inject constructor(val notificationService: BringNotificationService,
                                                   val userSettings: BringUserSettings,
                                                   val notificationPreferences: BringNotificationPreferences) {

    /**
     * Sends a list notification of [type] to the members of [listUuid], from me. The article name
     * is the argument of an urgent item request. Without a list or my public uuid nothing is sent
     * and a failure is emitted.
     */
    fun sendListNotification(type: BringUserNotificationType.ListNotification, listUuid: String?, articleName: String?): Single<NetworkResult<Boolean>> {
        val senderPublicUserUuid = userSettings.bringUserPublicUuid
        if (listUuid.isNullOrBlank() || senderPublicUserUuid.isNullOrBlank()) {
            return Single.just(NetworkResult.Failure.GenericException(NullPointerException("user uuid or list uuid is null")))
        }
        val request: BringNotificationRequest = when (type) {
            BringUserNotificationType.ListNotification.ChangedList -> BringNotificationRequest.ListChanged(senderPublicUserUuid)
            BringUserNotificationType.ListNotification.GoingShopping -> BringNotificationRequest.GoingShopping(senderPublicUserUuid)
            BringUserNotificationType.ListNotification.ShoppingDone -> BringNotificationRequest.ShoppingDone(senderPublicUserUuid)
            BringUserNotificationType.ListNotification.UrgentItemRequest -> BringNotificationRequest.UrgentMessage(senderPublicUserUuid, listOfNotNull(articleName))
        }
        return notificationService.postNotification(listUuid, request)
    }

    /**
     * This init runs once per class loading, on first use of BringNotificationManager, not on each
     * injection.
     */
    companion object {
        init {
            // Touches the shared Gson instance so BringUserSettings is initialised with this class
            val gson: Gson = BringUserSettings.GSON
        }
    }
}
