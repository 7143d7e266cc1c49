package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService
import ch.evtevex.common.persistence.files.CachedJsonStorage

import com.google.gson.Gson

import javax.inject.Inject

/**
 * userSettings and service stay public because YearInReviewRequest reads them directly.
 */
class BringLocalStatisticsStore @Inject constructor(val userSettings: BringUserSettings,
													val cachedJsonStorage: CachedJsonStorage,
													val service: RetrofitStatisticsService) {

	companion object {
		/**
		 * Reuses the Gson instance configured in BringUserSettings.
		 */
		private val GSON: Gson = BringUserSettings.GSON
	}
}
