/*
 * Wraps the Retrofit statistics endpoints in RxJava Singles and turns their responses into the
 * pantry and history models. Each public method makes one independent call. The only shared state
 * is the injected Retrofit service and the stateless cycle-time mapper. Feedback results collapse
 * to a Boolean, predictions stay wrapped in NetworkResult, and the last history entry collapses to
 * an Optional.
 */
package ch.evtevex.bring.prediction.pantry.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory.BringListItemHistoryAction
import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import ch.evtevex.bring.prediction.pantry.model.BringPredictionFeedbackType
import ch.evtevex.bring.prediction.pantry.rest.retrofit.response.BringListCycleTimeResponse
import ch.evtevex.bring.prediction.pantry.rest.retrofit.service.RetrofitBringStatisticsService
import ch.evtevex.bring.utils.convertArticleLanguageToLanguageTag
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Optional
import javax.inject.Inject

class BringStatisticsService @Inject constructor(private val retrofitBringStatisticsService: RetrofitBringStatisticsService) {

    /**
     * The feedback type goes over the wire as its enum constant name, so renaming a constant
     * changes the value sent.
     */
    fun createPredictionFeedback(
        listUuid: String,
        itemId: String,
        feedbackType: BringPredictionFeedbackType,
        lastPurchaseUtc: DateTime
    ): Single<Boolean> {
        // Emits true only for a successful HTTP response. Any error is logged and replaced by
        // false, so subscribers never see onError.
        return retrofitBringStatisticsService.createPredictionFeedback(
                listUuid,
                itemId,
                feedbackType.name,
                lastPurchaseUtc
        )
                .map { it.isSuccessful }
                .doOnError { Timber.e(it, "Could not create prediction feedback") }
                .onErrorReturnItem(false)
    }

    /**
     * Turns the cycle-time response into the pantry model; lastPurchase comes as an ISO 8601
     * string.
     */
    private val cycleTimePredictionMapper: BringListCycleTimeResponse.() -> BringListPantry = {
        BringListPantry(
                predictions.map { BringListPantry.BringCycleTimePrediction(it.itemId, it.listUuid, it.cycle, it.currentCycle, DateTime(it.lastPurchase)) },
                suggestions.map { BringListPantry.BringCycleTimeSuggestion(it.itemId, it.specification) }
        )
    }

    /**
     * The article language is converted to a language tag before the request. An empty pantry,
     * with no predictions and no suggestions, is passed to mapNetworkResponse together with the
     * mapper.
     */
    fun getItemPredictionsForList(listUuid: String, listArticleLanguage: String): Single<NetworkResult<BringListPantry>> {
        return retrofitBringStatisticsService.getCycleTimePredictionsByList(listUuid, listArticleLanguage.convertArticleLanguageToLanguageTag())
                .mapNetworkResponse(cycleTimePredictionMapper, BringListPantry(emptyList(), emptyList()))
    }

    /**
     * The Optional is empty for every NetworkResult other than Success, so callers cannot tell a
     * missing entry from a failed request.
     */
    fun getLastHistoryEntry(listUuid: String, itemKey: String): Single<Optional<BringListItemHistory>> {
        return retrofitBringStatisticsService.getLastHistoryEntry(listUuid, itemKey)
                .mapNetworkResponse {
                    // Action matching against enum names is exact and case-sensitive. Joda's
                    // DateTime constructor parses the timestamp string and throws on a malformed
                    // value.
                    BringListItemHistory(
                            this.listUuid,
                            this.itemId,
                            this.publicUserUuid,
                            // Unknown actions fall back to RECENTLY
                            (BringListItemHistoryAction.values().firstOrNull { it.name == action }) ?: BringListItemHistoryAction.RECENTLY,
                            DateTime(dateTimeUtc)
                    )
                }
                .map { result: NetworkResult<BringListItemHistory> -> Optional.ofNullable(if (result is NetworkResult.Success) result.data else null) }
    }
}
