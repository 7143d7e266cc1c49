/*
 * Bus event carrying a new token, which may be null.
 */
package ch.evtevex.common.lib.bus

data class BringFirebaseTokenUpdatedEvent(
    val newToken: String?
)
