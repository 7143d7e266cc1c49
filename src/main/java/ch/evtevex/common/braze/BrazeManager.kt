package ch.evtevex.common.braze

import ch.evtevex.bring.core.push.BringMessagingService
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
        service: BringMessagingService,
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
     * logout event
     */
    fun onUserLogout() = Unit

    /**
     * delete account event
     */
    fun onAccountDelete() = Unit
}
