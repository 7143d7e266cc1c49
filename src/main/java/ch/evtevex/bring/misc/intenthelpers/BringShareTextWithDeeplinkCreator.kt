/*
 * Builds share text by asking the shortener service for a short dynamic link and formatting that
 * link into a placeholder string. The result emits the finished text, or an error if the request
 * fails.
 */
package ch.evtevex.bring.misc.intenthelpers

import ch.evtevex.bring.firebase.rest.service.BringDynamicLinkUrlShortenerService
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.Single

fun createShareTextWithEmbeddedDeeplink(
        dynamicLinkUrlShortenerService: BringDynamicLinkUrlShortenerService,
        shareTextWithDeeplinkPlaceholder: String,
        deeplinkPath: String,
        linkParam1: String? = null,
        linkParam2: String? = null,
        linkParam3: String? = null,
        linkParam4: String? = null,
        linkParam5: String? = null,
        linkParam6: String? = null,
        linkParam7: String? = null,
        linkParam8: String? = null
): Single<String> {
    // Up to eight optional parameters are passed on in order; any left unset stay null.
    return dynamicLinkUrlShortenerService.createShortDynamicLink(deeplinkPath, linkParam1, linkParam2, linkParam3, linkParam4, linkParam5, linkParam6, linkParam7, linkParam8)
            .flatMap { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // The placeholder is a String.format pattern, so "Join me: %s" becomes
                        // "Join me: " followed by the short link.
                        Single.just(String.format(shareTextWithDeeplinkPlaceholder, result.data))

                    }
                    is NetworkResult.Failure -> Single.error<String>(RuntimeException(result.message))
                }
            }
}
