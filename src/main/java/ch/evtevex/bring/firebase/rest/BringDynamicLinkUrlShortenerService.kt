package ch.evtevex.bring.firebase.rest

import ch.evtevex.bring.firebase.rest.retrofit.service.BringCreateShortDynamicLinkRequest
import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Has the backend turn an app deeplink into a short link that can be shared; feature and type tell
 * the backend's attribution where the share came from.
 */
class BringDynamicLinkUrlShortenerService @Inject constructor(
        @JvmField val deeplinkService: RetrofitBringDeeplinkService
) {

    fun createShortDynamicLink(
            deeplinkPath: String,
            feature: String,
            type: String,
            socialMediaTitle: String?,
            socialMediaDescription: String?,
            socialMediaImage: String?,
    ): Single<NetworkResult<String>> {
        val request = BringCreateShortDynamicLinkRequest(
                deeplinkPath = deeplinkPath,
                socialMediaImage = socialMediaImage,
                socialMediaTitle = socialMediaTitle,
                socialMediaDescription = socialMediaDescription,
                attribution = BringCreateShortDynamicLinkRequest.Attribution(
                        ATTRIBUTION_CONFIG_ID,
                        BringCreateShortDynamicLinkRequest.Attribution.Config(feature, type)
                )
        )
        return deeplinkService.createShortDynamicLink(request)
                .mapNetworkResponse(ShortDynamicLinkExtractor())
    }

    companion object {
        /**
         * The backend's attribution configuration for links shared from the app.
         */
        const val ATTRIBUTION_CONFIG_ID = "share"
    }
}
