package ch.evtevex.common.braze

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Every member has a no-op default, so implementations override only what they support;
 * isMarketingPush answers false unless overridden.
 */
interface BrazeManager {

    /**
     * checks if a notification payload message is a braze message
     * @return true if the message is a braze marketing message, false if not.
     */
    fun isMarketingPush(message: RemoteMessage): Boolean = false

    fun handleMarketingPush(
        service: FirebaseMessagingService,
        message: RemoteMessage
    ) = Unit

    /**
     * identifies the user to braze
     */
    fun identifyUser(userUuid: String?, firstName: String?, lastName: String?) = Unit

    /**
     * Updates the user in braze.
     */
    fun onUserUpdated(userUuid: String?, email: String?) = Unit

    /**
     * Stores a tracking setting of the user as a custom user attribute.
     */
    fun onUserTrackSetting(name: String, value: String) = Unit

    /**
     * logout event
     */
    fun onUserLogout() = Unit

    /**
     * delete account event
     */
    fun onAccountDelete() = Unit
}
