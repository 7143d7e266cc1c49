package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService
import ch.evtevex.common.persistence.files.CachedJsonStorage

import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Single

import java.util.Optional
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * userSettings and service stay public because YearInReviewRequest reads them directly.
 */
class BringLocalStatisticsStore @Inject constructor(val userSettings: BringUserSettings,
													val cachedJsonStorage: CachedJsonStorage,
													val service: RetrofitStatisticsService) {

	/**
	 * The review of [year], from the cache when it is younger than 30 days, otherwise from the
	 * backend. A response without publicUserUuid (the stored default) is empty.
	 */
	internal fun getYearInReview(year: BringStatisticYear): Single<Optional<YearInReviewResponse>> =
		cachedJsonStorage.getCachedObjectOrRefreshFromBackend(
			"yearinreview",
			"${year.value}.json",
			30L,
			TimeUnit.DAYS,
			YearInReviewResponse(),
			YearInReviewRequest(this, year.value)
		).map(OptionalYearInReview)

	companion object {
		/**
		 * Reuses the Gson instance configured in BringUserSettings.
		 */
		private val GSON: Gson = BringUserSettings.GSON
	}
}
