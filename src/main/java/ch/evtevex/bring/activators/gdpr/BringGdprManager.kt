/*
 * Wraps the GDPR service with the current user's identifier: one call decides whether the consent
 * dialog is needed, the other uploads the chosen consents.
 */
package ch.evtevex.bring.activators.gdpr

import ch.evtevex.bring.activators.gdpr.rest.BringGdprService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import javax.inject.Inject

class BringGdprManager @Inject constructor(
		val gdprService: BringGdprService,
		val userSettings: BringUserSettings
) {
    fun needsToShowGdprDialog(): Single<Boolean> {
        // The config is mapped to true only when the predicate object finds a missing consent.
        return gdprService.loadGdprConfig(userSettings.userIdentifier, false).map(BringGdprManagerNeedsToShowGdprDialog)
    }

    fun saveConsent(accepted: List<Pair<String, String>>, declined: List<Pair<String, String>>): Single<Boolean> {
        val userUuid = userSettings.userIdentifier
        // toMap keeps the last value for a repeated key, so [("a","x"),("a","y")] becomes
        // {"a"="y"}; empty lists give empty maps.
        val mappedAcceptedConsents = accepted.toMap()
        val mappedDeclinedConsents = declined.toMap()
        return gdprService.saveConsentStatus(userUuid, mappedAcceptedConsents, mappedDeclinedConsents)
    }
}
