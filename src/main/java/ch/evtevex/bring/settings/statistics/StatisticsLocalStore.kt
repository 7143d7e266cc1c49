/*
 * Serves a year's statistics from a per-year JSON file in a cache subdirectory when that file
 * exists. Otherwise it fetches them from the service with the user's UUID and writes the result
 * back to that file. Reads and writes build the same path, and a factory reset deletes the whole
 * subdirectory so later requests fetch again.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.dagger.BringAppGson
import ch.evtevex.bring.lib.dagger.BringInternalCacheDir
import ch.evtevex.bring.lib.helpers.BringFactoryResetWorker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService
import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse

import com.google.common.base.Optional
import com.google.gson.Gson

import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import org.apache.commons.io.FileUtils

import timber.log.Timber

class StatisticsLocalStore @Inject constructor(
    private val service: RetrofitStatisticsService,
    private val userSettings: BringUserSettings,
    @BringAppGson private val gson: Gson,
    @BringInternalCacheDir private val cacheDirectory: File?,
) : BringFactoryResetWorker {

  private val statisticsDirectory = "statistics"

  override fun reset() {
    val statisticsDir = File(cacheDirectory, statisticsDirectory)
    if (statisticsDir.exists()) {
      statisticsDir.deleteRecursively()
    }
  }

  fun getYearInReview(year: String): Single<Optional<YearInReviewResponse>> {
    val statsFile = getStatisticsFile(year)
    // With no cache directory the file is null, so each call fetches and nothing is stored.
    return if (statsFile != null && statsFile.exists()) {
      // The read and parse are deferred until subscription.
      Single.fromCallable {
        Optional.of(
            gson.fromJson(
                /* json = */ FileUtils.readFileToString(statsFile) ?: "",
                /* classOfT = */ YearInReviewResponse::class.java
            )
        )
      }
    } else {
      service.fetchYearInReview(
              userSettings.nordaDexUserUUID(),
              year
          )
          .map { if (it.isSuccessful) Optional.fromNullable(it.body()) else Optional.absent() }
          .doOnSuccess { optional ->
            if (optional.isPresent) {
              storeStatisticsFileToCache(optional.get(), year)
            }
          }
    }
  }

  private fun getStatisticsFile(year: String): File? {
    if (cacheDirectory == null) {
      return null
    }
    val statisticsDir = File(cacheDirectory, statisticsDirectory)

    // The year is used as given, so reads find only files stored under the same string.
    return File(statisticsDir, "stats-$year.json")
  }

  private fun storeStatisticsFileToCache(response: YearInReviewResponse, year: String) {
    if (cacheDirectory != null) {
      val statisticsDir = File(cacheDirectory, statisticsDirectory).apply {
        // mkdirs recreates the subdirectory on the first store or after a reset.
        mkdirs()
      }
      val statsFile = File(statisticsDir, "stats-$year.json")
      FileUtils.writeStringToFile(statsFile, gson.toJson(response))
      Timber.d("year in review stored to cache: $statsFile")
    }
  }
}
