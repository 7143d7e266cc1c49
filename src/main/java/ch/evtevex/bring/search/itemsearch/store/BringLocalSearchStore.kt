/*
 * Holds the personalized search model in memory and loads it through a JSON file cache with a
 * seven-day age limit and a backend refresh function. sync stores a loaded model in
 * currentPersonalSearchModel and reduces the outcome to true or false, so callers never receive an
 * error. A backend refresh sorts the raw CSV by its second column, then maps each first-column
 * value to its position before passing the model to the cache. reset clears the cache directory.
 */
package ch.evtevex.bring.search.itemsearch.store

import android.annotation.SuppressLint

import ch.evtevex.bring.persistence.files.BringCachedJsonStorage
import ch.evtevex.bring.persistence.files.BringCachedJsonStorage.RefreshResult
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.search.itemsearch.model.PersonalSearchModel
import ch.evtevex.bring.search.itemsearch.rest.BringItemSearchService
import ch.evtevex.bring.search.itemsearch.rest.BringItemSearchService.RawPersonalSearchModelResult

import io.reactivex.Single

import timber.log.Timber

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalSearchStore
@Inject
constructor(
    private val itemSearchService: BringItemSearchService,
    private val cachedJsonStorage: BringCachedJsonStorage,
) : BringFactoryResetWorker {

    private val personalizedSearchModelDirectory = "models/personalized-search-model/"
    private val modelFile = "model.json"

    // This holds a default-constructed model until the first successful sync, and a failed sync
    // leaves the previous value unchanged.
    internal var currentPersonalSearchModel = PersonalSearchModel()

    @SuppressLint("CheckResult")
    fun sync(userUuid: String): Single<Boolean> {
        return loadModel(userUuid)
            .doOnSuccess { currentPersonalSearchModel = it }
            .doOnSuccess {
                Timber.i("personalized search model loaded successfully")
                Timber.v("personalized search model: $it")
            }
            .doOnError { Timber.e(it, "failed to load personalized search model") }
            .map { true }
            .onErrorReturnItem(false)
    }

    private fun loadModel(userUuid: String): Single<PersonalSearchModel> {
        return cachedJsonStorage.getCachedObjectOrRefreshFromBackend(
            personalizedSearchModelDirectory,
            modelFile,
            7,
            TimeUnit.DAYS,
            PersonalSearchModel(),
            backendRefresh(userUuid),
        )
    }

    private fun backendRefresh(userUuid: String): () -> Single<RefreshResult<PersonalSearchModel>> = {
        itemSearchService.getPersonalizedSearchModel(userUuid)
            .map {
                if (it is RawPersonalSearchModelResult.Successful) {
                    // Sorting first gives the row with the highest second-column value index 0;
                    // for example, 'a,2' and 'b,5' give b→0 and a→1.
                    val s = sortRawCSVBySecondColumn(it.csvData)
                    RefreshResult.Success(
                        PersonalSearchModel(it.modelSource, parseCVSToIndexMap(s))
                    )
                } else {
                    RefreshResult.Failure("failed to refresh model from backend§")
                }
            }
    }

    override fun reset() {
        cachedJsonStorage.clearCache(personalizedSearchModelDirectory)
    }
}
