/*
 * Carries the notifications found for a device token, empty by default.
 */
package ch.evtevex.bring.core.notifications.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class FindNotificationsForDeviceTokenResponse(val notifications: List<NotificationResponse> = emptyList())
