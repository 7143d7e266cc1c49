package ch.evtevex.bring.prediction.pantry

import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The list's pantry predictions (cycle-time predictions and suggestions) as the statistics
 * backend computes them.
 */
class BringLocalPantryPredictionsStore @Inject constructor(
    val statisticsService: BringStatisticsService
) {

    /**
     * Loads the predictions of the list in the given article language; a failed request yields an
     * empty pantry.
     */
    fun loadPantryPredictions(listUuid: String, listArticleLanguage: String): Single<BringListPantry> {
        return statisticsService.getItemPredictionsForList(listUuid, listArticleLanguage)
            .map(SuccessOrEmptyPantryMapper)
    }
}
