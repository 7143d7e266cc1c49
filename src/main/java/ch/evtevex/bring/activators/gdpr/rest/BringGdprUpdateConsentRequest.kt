/*
 * Request body that lists the consents the user accepted and the ones they declined, each
 * identified by type and version.
 */
package ch.evtevex.bring.activators.gdpr.rest

data class BringGdprUpdateConsentRequest(
    val acceptedConsents: List<Consent>,
    val declinedConsents: List<Consent>,
) {
    data class Consent(
        val type: String,
        val version: String,
    )
}
