/*
 * Event value carrying a new Firebase token, which may be null.
 */
package ch.evtevex.bring.lib.bus

data class BringFirebaseTokenUpdatedEvent(val newToken: String?)
