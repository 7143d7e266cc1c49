package ch.evtevex.bring.prediction.pantry

import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import javax.inject.Inject

/**
 * Only holds the statistics service; it declares no behaviour of its own.
 */
class BringLocalPantryPredictionsStore @Inject constructor(
    val statisticsService: BringStatisticsService
)
