/*
 * Builds a short deep link through the shortener service and can also insert that link into share
 * text. createDeeplink passes the enums' string values and social media fields to the service. It
 * turns a failed network result into an error on the returned Single. createDeeplinkEmbeddedInText
 * builds on createDeeplink and formats the finished link into a text that contains one
 * placeholder.
 */
package ch.evtevex.bring.firebase.rest

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringShareTextWithDeeplinkCreator @Inject constructor(
    val dynamicLinkUrlShortenerService: BringDynamicLinkUrlShortenerService,
) {

    fun createDeeplinkEmbeddedInText(
        shareTextWithDeeplinkPlaceholder: String,
        deeplinkPath: String,
        feature: Feature,
        type: Type,
        socialMediaTitle: String? = null,
        socialMediaDescription: String? = null,
        socialMediaImage: String? = null,
    ): Single<String> {
        // For example "20% off: %s" becomes "20%% off: %s" and then formats to "20% off: <link>".
        // Only a percent sign followed by a space is escaped; every other percent sequence is read
        // by format as a format code.
        return createDeeplink(
            deeplinkPath = deeplinkPath,
            feature = feature,
            type = type,
            socialMediaTitle = socialMediaTitle,
            socialMediaDescription = socialMediaDescription,
            socialMediaImage = socialMediaImage,
        )
            .map { deeplink ->
                // escape literal "% " so only the deeplink placeholder is formatted
                shareTextWithDeeplinkPlaceholder.replace("% ", "%% ").format(deeplink)
            }
    }

    fun createDeeplink(
        deeplinkPath: String,
        feature: Feature,
        type: Type,
        socialMediaTitle: String?,
        socialMediaDescription: String?,
        socialMediaImage: String?,
    ): Single<String> {
        // A Failure becomes a RuntimeException carrying its message, which RxJava delivers to
        // subscribers as an error signal in place of a value; a Success yields its data unchanged.
        return dynamicLinkUrlShortenerService.createShortDynamicLink(
            deeplinkPath,
            feature.value,
            type.value,
            socialMediaTitle,
            socialMediaDescription,
            socialMediaImage,
        )
            .map { result ->
                when (result) {
                    is NetworkResult.Success -> result.data
                    is NetworkResult.Failure -> throw RuntimeException(result.message)
                }
            }
    }

    /**
     * The value strings, not the enum constant names, are what reach the shortener service.
     */
    enum class Feature(val value: String) {
        SHOPPING_LIST("ShoppingList"),
        INSPIRATION("Inspiration"),
        OFFERS("Offers"),
        WALLET("Wallet"),
        PREDICTIONS("Predictions"),
        PROFILE("Profile"),
        PROFILE_MENU("ProfileMenu"),
        PROFILE_ACTIVATOR("ProfileActivator"),
        YEAR_IN_REVIEW("YearInReview"),
        RECOMMEND_A_FRIEND_DEEP_LINK("RecommendAFriendDeepLink")
    }

    enum class Type(val value: String) {
        RECIPE("Recipe"),
        POST("Post"),
        BROCHURE("Brochure"),
        SHARE_LIST_AS_TEXT("ShareListAsText"),
        INVITATION("Invitation")
    }
}
