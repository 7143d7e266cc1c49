/*
 * Loads a user's year-in-review statistics for one year through cached JSON storage, which may
 * refresh it from the backend. The storage receives a 30-day lifetime, an all-null default and a
 * refresh function. The function wraps the service call and turns its network result into a
 * refresh result. Callers get an Optional: an entry is present only when it carries a user UUID.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.persistence.files.BringCachedJsonStorage
import ch.evtevex.bring.persistence.files.BringCachedJsonStorage.RefreshResult
import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService
import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse
import ch.evtevex.bring.utils.extensions.Optional

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BringStatisticsLocalStore @Inject constructor(
        private val userSettings: BringUserSettings,
        private val cachedJsonStorage: BringCachedJsonStorage,
        private val service: RetrofitStatisticsService
) {

    fun getYearInReview(year: String): Single<Optional<YearInReviewResponse>> {
        // Without a stored user UUID the result is absent, and neither the cache nor the service
        // is used.
        return userSettings.bringUserUuid?.let { publicUserUUID ->
            cachedJsonStorage
                    .getCachedObjectOrRefreshFromBackend(
                            "yearinreview",
                            "$year.json",
                            30L,
                            TimeUnit.DAYS,
                            YearInReviewResponse(null, null, null, null, null, null, null, null, null),
                            refreshFromBackend(publicUserUUID, year)
                    )
                    .map {
                        // saved null value
                        if (it.publicUserUuid != null) Optional.of(it) else Optional.absent()
                    }
        } ?: Single.just(Optional.absent())
    }

    /**
     * Returns a function, so the backend request is built only when the storage calls it.
     */
    private fun refreshFromBackend(
            publicUserUuid: String,
            year: String
    ): () -> Single<RefreshResult<YearInReviewResponse>> = {
        service.getYearInReviewForYear(publicUserUuid, year).mapNetworkResponse { this }.map {
            // Every non-success network result becomes the same Failure message, so the kind of
            // error is not passed on.
            when (it) {
                is NetworkResult.Success -> RefreshResult.Success(it.data)
                else -> RefreshResult.Failure("not loaded")
            }
        }
    }
}
