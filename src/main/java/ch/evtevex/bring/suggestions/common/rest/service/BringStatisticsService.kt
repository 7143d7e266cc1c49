/*
 * Wraps the Retrofit statistics endpoints and turns their raw responses into model objects, so
 * callers get predictions, history entries and a success flag instead of HTTP responses. Each
 * method maps the Single returned by the Retrofit interface. Non-2xx statuses become empty lists,
 * absent values or false, while transport errors still fail the Single.
 */
package ch.evtevex.bring.suggestions.common.rest.service

import ch.evtevex.bring.suggestions.common.model.BringCycleTimePrediction
import ch.evtevex.bring.suggestions.common.model.BringListItemHistory
import ch.evtevex.bring.suggestions.common.model.BringPredictionFeedbackType
import ch.evtevex.bring.suggestions.common.rest.retrofit.response.BringCycleTimePredictionResponse
import ch.evtevex.bring.suggestions.common.rest.retrofit.service.RetrofitBringStatisticsService
import ch.evtevex.bring.utils.extensions.Optional
import io.reactivex.Single
import javax.inject.Inject
import org.joda.time.DateTime

class BringStatisticsService @Inject constructor(private val retrofitBringStatisticsService: RetrofitBringStatisticsService) {

    /**
     * A non-2xx status or an empty body gives absent, and network failures still fail the Single.
     */
    fun getLastHistoryEntry(listUuid: String, itemKey: String): Single<Optional<BringListItemHistory>> =
            retrofitBringStatisticsService.getLastHistoryEntry(listUuid, itemKey).map {
                // body() is read twice, and this null check is what lets the non-null assertion on
                // the next line hold.
                if (it.isSuccessful && it.body() != null) {
                    Optional.of(mapLastHistoryEntry(it.body()!!))
                } else {
                    Optional.absent()
                }
            }

    fun getItemPredictionsForList(listUuid: String): Single<List<BringCycleTimePrediction>> =
            retrofitBringStatisticsService.getCycleTimePredictionsByList(listUuid).map { response ->
                if (response.isSuccessful) {
                    // A null body or a null predictions list also gives an empty list, so callers
                    // see the same result for no predictions and for a failed status.
                    response.body()?.predictions?.map(::mapItemPredictionResponse) ?: emptyList()
                } else {
                    emptyList()
                }
            }

    /**
     * Only a successful HTTP response maps to true. The feedback type is sent as the enum
     * constant's name.
     */
    fun createPredictionFeedback(listuuid: String, itemId: String, feedbackType: BringPredictionFeedbackType, lastPurchaseUtc: DateTime): Single<Boolean> =
            retrofitBringStatisticsService.createPredictionFeedback(listuuid, itemId, feedbackType.name, lastPurchaseUtc).map { it.isSuccessful }

    /**
     * Copies the response fields one to one, except that the prediction method enum is stored by
     * its name.
     */
    private fun mapItemPredictionResponse(response: BringCycleTimePredictionResponse) = BringCycleTimePrediction(
            response.itemId,
            response.listUuid,
            response.cycle,
            response.currentCycle,
            response.country,
            response.predictionMethod.name,
            response.lastPurchase
    )

    /**
     * valueOf throws IllegalArgumentException when the action string matches none of the enum's
     * constants. Inside map, that makes the Single fail rather than returning an absent result.
     */
    private fun mapLastHistoryEntry(bringListItemHistoryResponse: BringListItemHistoryResponse): BringListItemHistory =
            BringListItemHistory(
                    bringListItemHistoryResponse.listUuid,
                    bringListItemHistoryResponse.listId,
                    bringListItemHistoryResponse.publicUserUuid,
                    BringListItemHistory.BringListItemHistoryAction.valueOf(bringListItemHistoryResponse.action),
                    bringListItemHistoryResponse.dateTimeUtc
            )
}
