/*
 * Five location permission states, which carry no data or behaviour.
 */
package ch.evtevex.bring.location.model

enum class LocationPermissionState {
	GRANTED,
	DENIED_NEVER_ASK_AGAIN,
	DENIED,
	DEFERRED,
	NOT_GIVEN
}
