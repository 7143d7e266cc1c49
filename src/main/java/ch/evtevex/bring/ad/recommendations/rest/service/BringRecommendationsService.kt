/*
 * Fetches recommendations for one list and turns the raw response into a BringRecommendedSection,
 * or emits nothing when there is nothing usable. The chain filters in three stages: the HTTP
 * response must be a 200 with a body, the body must pass isValid, and the items are deduplicated
 * and mapped to known types. Non-200 and invalid responses become an empty Maybe. Errors from the
 * Retrofit Single pass through as errors.
 */
package ch.evtevex.bring.ad.recommendations.rest.service

import ch.evtevex.bring.ad.recommendations.model.BringRecommendedSection
import ch.evtevex.bring.ad.recommendations.model.BringRecommendedSection.BringRecommendedItem
import ch.evtevex.bring.ad.recommendations.model.BringRecommendedSection.BringRecommendedItem.RecommendedItemType
import ch.evtevex.bring.ad.recommendations.rest.retrofit.response.RecommendationsResponse
import ch.evtevex.bring.ad.recommendations.rest.retrofit.response.RecommendationsResponse.RecommendedItemResponse
import ch.evtevex.bring.ad.recommendations.rest.retrofit.service.RetrofitBringRecommendationsService
import ch.evtevex.bring.utils.convertArticleLanguageToLanguageTag
import io.reactivex.Maybe
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringRecommendationsService @Inject
constructor(private val retrofitBringRecommendationsService: RetrofitBringRecommendationsService) {

    fun getRecommendationsForList(listUuid: String, articleLanguage: String): Maybe<BringRecommendedSection> {
        // The stored article language is converted to a language tag before it is sent as the
        // articleLanguage query parameter.
        val languageTag = articleLanguage.convertArticleLanguageToLanguageTag()
        return retrofitBringRecommendationsService.getRecommendations(listUuid, languageTag)
                .toMaybe()
                .flatMap { recommendationsResponse: Response<RecommendationsResponse> ->
                    val response = recommendationsResponse.body()
                    // Other success codes such as 204 also give an empty Maybe, as does a null
                    // body.
                    if (recommendationsResponse.isSuccessful && recommendationsResponse.code() == 200 && response != null) {
                        return@flatMap Maybe.just(response)
                    } else {
                        return@flatMap Maybe.empty<RecommendationsResponse>()
                    }
                }
            .doOnSuccess { recommendationsResponse -> Timber.d(recommendationsResponse.toString()) }
                .flatMap { recommendationsResponse: RecommendationsResponse ->
                    if (!recommendationsResponse.isValid()) {
                        Timber.w("recommendation response is invalid!!!!")
                        return@flatMap Maybe.empty<BringRecommendedSection>()
                    } else {
                        // The name fallback and the null check on items only satisfy the nullable
                        // types, because isValid already ensured both are present. distinctBy runs
                        // before the type mapping, so items [a/AD, a/video, b/video] become [a/AD,
                        // b/video] and then just [a AD]. A valid response can still produce a
                        // section with no items.
                        return@flatMap Maybe.just(
                                BringRecommendedSection(recommendationsResponse.name ?: "",
                                        ((recommendationsResponse.items ?: emptyList<RecommendedItemResponse>())
                                                .distinctBy { it.itemId }
                                                .mapNotNull {
                                                    mapRecommendedItemResponse(it)
                                                }
                                )))
                    }
                }
    }

    // Matches the type string to an enum constant by name, ignoring case, so "ad" and "Ad" both
    // map to AD. Any other string returns null, and mapNotNull then drops that item.
    private fun mapRecommendedItemResponse(itemResponse: RecommendedItemResponse): BringRecommendedItem? {
        var mappedItemType: RecommendedItemType? = null
        for (recommendedItemType in RecommendedItemType.values()) {
            if (recommendedItemType.name.equals(itemResponse.type, ignoreCase = true)) {
                mappedItemType = recommendedItemType
                break
            }
        }
        return if (mappedItemType != null) {
            BringRecommendedItem(itemResponse.itemId, mappedItemType)
        } else null
    }

}
