/*
 * Pairs a consent id with the accepted flag that is emitted when that consent's switch toggles.
 */
package ch.evtevex.bring.activators.gdpr.ui

data class BringConsentChangeEvent(val id: String, val accepted: Boolean)
