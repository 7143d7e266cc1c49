/*
 * Converts one backend consent into a config consent, using empty strings for a missing
 * description or title and "1" for a missing version.
 */
package ch.evtevex.bring.activators.gdpr.rest

import ch.evtevex.bring.activators.gdpr.BringGdprConfig

class GdprValueMapper : (BringConsentsfrontResponse.Consent) -> BringGdprConfig.Consent {
    override fun invoke(consent: BringConsentsfrontResponse.Consent): BringGdprConfig.Consent {
        return BringGdprConfig.Consent(
            description = consent.description.orEmpty(),
            state = BringGdprConfig.State.values().find {
                consent.state == it.name
            } ?: BringGdprConfig.State.UNKNOWN,
            title = consent.title.orEmpty(),
            type = consent.type!!,
            version = consent.version ?: "1")
    }
}
