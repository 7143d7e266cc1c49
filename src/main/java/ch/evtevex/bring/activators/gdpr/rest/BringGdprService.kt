/*
 * Fetches the GDPR consent config from the backend, caches it and posts consent decisions. A load
 * maps the response to a BringGdprConfig and falls back to an empty BringGdprConfig() when the
 * call does not succeed. A save clears the cache, so the next load goes to the backend again.
 */
package ch.evtevex.bring.activators.gdpr.rest

import ch.evtevex.bring.activators.gdpr.BringGdprConfig
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringGdprService @Inject constructor(val retrofitGdprService: RetrofitGdprService) {

    /**
     * Holds only configs from successful non-forced loads and is set back to null after each save.
     */
    var gdprConfig: BringGdprConfig? = null //cache
    
    fun loadGdprConfig(userUuid: String, forceRefresh: Boolean): Single<BringGdprConfig> {
        // Forced loads are never cached. For example, forceRefresh=true fetches with scope "all"
        // and leaves gdprConfig as it was.
        val cacheConfig = !forceRefresh
        val cachedConfig = gdprConfig
        if (!forceRefresh && cachedConfig != null) {
            return Single.just(cachedConfig)
        }

        val scope = if (forceRefresh) "all" else null
        // A non-success result is replaced by an empty BringGdprConfig(), so a failed load never
        // stores anything in the cache.
        return retrofitGdprService
            .fetchConsentsfront(userUuid, scope)
            .mapNetworkResponse({ toGdprConfig(this) }, BringGdprConfig())
            .doOnSuccess { if (cacheConfig && it is NetworkResult.Success) gdprConfig = it.data }
            .map { if (it is NetworkResult.Success) it.data else BringGdprConfig() }
    }

    /**
     * Sends the accepted and declined consents (type to version). True only when the backend
     * took them; the cached config is dropped either way, so the next load fetches it again.
     */
    fun saveConsentStatus(userUuid: String, accepted: Map<String, String>, declined: Map<String, String>): Single<Boolean> {
        val request = BringGdprUpdateConsentRequest(
            acceptedConsents = accepted.map { (type, version) -> BringGdprUpdateConsentRequest.Consent(type, version) },
            declinedConsents = declined.map { (type, version) -> BringGdprUpdateConsentRequest.Consent(type, version) },
        )
        // The response body passes through unchanged, and the result only records whether it was a
        // Success. The cache reset runs on both true and false.
        return retrofitGdprService
            .updateConsent(userUuid, request)
            .mapNetworkResponse({ IdentityStringFunction().invoke(this) }, "")
            .map(NetworkResultIsSuccess())
            .doOnSuccess(GdprConfigResetOnSave(this))
    }

    // Converts the consents front response into the GDPR config
    private fun toGdprConfig(response: BringConsentsfrontResponse) = BringGdprConfig(
        consentsTitle = response.consentsTitle,
        consentsDescription = response.consentsDescription,
        consentsChangedText = response.consentsChangedText,
        consents = response.consents.orEmpty().map(GdprValueMapper()),
        multipleConsentPartialAcceptButtonTitle = response.multipleConsentPartialAcceptButtonTitle,
        multipleConsentsAllAcceptButtonTitle = response.multipleConsentsAllAcceptButtonTitle,
        singleConsentAcceptButtonTitle = response.singleConsentAcceptButtonTitle,
        singleConsentDeclineButtonTitle = response.singleConsentDeclineButtonTitle,
        showButtonsFixed = response.showButtonsFixed ?: false
    )
}
