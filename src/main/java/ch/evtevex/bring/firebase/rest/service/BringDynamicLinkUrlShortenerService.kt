/*
 * Requests a short dynamic link for a deeplink path through the deeplink service and returns the
 * link text wrapped in a NetworkResult. The optional campaign, version and social-preview values
 * go into the request unchanged, except the image value, which is URL-encoded first.
 */
package ch.evtevex.bring.firebase.rest.service

import ch.evtevex.bring.firebase.rest.retrofit.service.BringCreateShortDynamicLinkRequest
import ch.evtevex.bring.firebase.rest.retrofit.service.BringCreateShortDynamicLinkResponse
import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import java.net.URLEncoder
import javax.inject.Inject

/**
 * Every optional parameter defaults to null, so callers pass only the ones they need. The image is
 * form-encoded in UTF-8, so a space becomes a plus sign, and the response is reduced to its
 * shortDynamicLink field.
 */
class BringDynamicLinkUrlShortenerService @Inject constructor(private val deeplinkService: RetrofitBringDeeplinkService) {

    // @formatter:off
    fun createShortDynamicLink(deeplinkPath: String, utmCampaign: String? = null, utmSource: String? = null, utmMedium: String? = null,
        minAndroidVersion: String? = null, minIOSVersion: String? = null,
        socialMediaTitle: String? = null, socialMediaDescription: String? = null, socialMediaImage: String? = null,
    ): Single<NetworkResult<String>> =
        deeplinkService.createShortDynamicLink(
            BringCreateShortDynamicLinkRequest(deeplinkPath, utmCampaign, utmSource, utmMedium, minAndroidVersion, minIOSVersion, socialMediaTitle,
                socialMediaDescription, socialMediaImage?.let { URLEncoder.encode(it, "UTF-8") })
        ).mapNetworkResponse(BringCreateShortDynamicLinkResponse::shortDynamicLink)
    // @formatter:on
}
