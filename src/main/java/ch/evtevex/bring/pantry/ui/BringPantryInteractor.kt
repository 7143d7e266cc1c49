package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import javax.inject.Inject

/**
 * Holds the services that the pantry stream functions reach through. columnCount is handed
 * unchanged to every LoadPantryReducer.
 */
class BringPantryInteractor @Inject constructor(
    val statisticsService: BringStatisticsService,
    val listContentManager: BringListContentManager,
    val userSettings: BringUserSettings,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val columnCount: Int
) {

    companion object {
        private val GSON = BringUserSettings.GSON
    }
}
