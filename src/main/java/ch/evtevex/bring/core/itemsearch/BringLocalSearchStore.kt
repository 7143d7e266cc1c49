/*
 * Keeps an in-memory personalized search model that maps item keys to rank positions, and keeps it
 * in step with a copy on disk and the backend. sync reads the cached CSV and source files on the
 * IO scheduler, decides whether to fetch from the backend, and publishes the resulting model into
 * currentpersonalSearchModel. A backend fetch writes its result to the cache sorted by value, and
 * falls back to the local model on any failure. The in-memory field changes only when a sync
 * succeeds.
 */
package ch.evtevex.bring.core.itemsearch

import android.annotation.SuppressLint
import ch.evtevex.bring.core.itemsearch.model.PersonalSearchModel
import ch.evtevex.bring.core.itemsearch.model.PersonalSearchModelSource
import ch.evtevex.bring.core.itemsearch.rest.BringItemSearchService
import ch.evtevex.bring.core.itemsearch.rest.BringItemSearchService.RawPersonalSearchModelResult
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.apache.commons.io.FileUtils
import org.joda.time.DateTime
import org.joda.time.Days
import timber.log.Timber
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class BringLocalSearchStore @Inject constructor(
    private val itemSearchService: BringItemSearchService,
    private val userSettings: BringUserSettings,
    private val bringTrackingManager: BringTrackingManager,
    private val cacheDirectory: File?) {

    /**
     * Relative path beneath cacheDirectory; getModelFile, getModelSourceFile and storeModelToCache
     * must agree on it so that the files written are the ones read back.
     */
    private val personalizedSearchModelDirectory = "models/personalized-search-model/"

    /**
     * Replaced only in the success step of sync, so readers see the default model until the first
     * sync completes, and the previous model stays in place if a sync fails.
     */
    var currentpersonalSearchModel = PersonalSearchModel()
        private set

    @SuppressLint("CheckResult")
    fun sync(partOfImprovedSearchBetaTest: Boolean) {

        // Without a user UUID the backend can't be asked, so sync returns at once and loads
        // nothing, not even the cache.
        val bringUserUUID = userSettings.bringUserUuid.ifEmpty { return }

        // A non-empty cached model is kept unless it is stale. An empty one (no cache, or an empty
        // file) always triggers a backend fetch, and that fetch hands back the empty local model
        // if it fails.
        loadModelFromCache()
            .flatMap { localModel: PersonalSearchModel ->

                if (localModel.itemKeySortMap.isNotEmpty()) {

                    if (needToRefreshLocalModel()) {
                        Timber.i("refreshing personalized search model from backend")

                        return@flatMap loadModelFromBackend(bringUserUUID, localModel, partOfImprovedSearchBetaTest)
                    } else {
                        Timber.i("not refreshing personalized search model from backend")
                        return@flatMap Single.just(localModel)
                    }
                } else {

                    Timber.i("loading new personalized search model from backend")

                    return@flatMap loadModelFromBackend(bringUserUUID, localModel, partOfImprovedSearchBetaTest)
                }
            }

            .doOnSubscribe { Timber.i("personalized search feature enabled --> loading personalized search model") }
            .doOnSuccess { currentpersonalSearchModel = it }
            .subscribe(
                {
                    // Reached only after doOnSuccess has swapped in the new model; errors, such as
                    // an unreadable source file, go to the error callback and leave the previous
                    // model in place.
                    Timber.i("personalized search model loaded successfully")
                    Timber.v("personalized search model: $it")
                },
                { Timber.e(it, "failed to load personalized search model") }
            )
    }

    // A missing model file or one older than seven days needs a refresh
    internal fun needToRefreshLocalModel(): Boolean {

        // With no cache directory there is no file to age, so no refresh is requested here.
        val modelFile = getModelFile() ?: return false

        return if (modelFile.exists()) {

            // Counts days between the file's modification time and now; abs makes a timestamp in
            // the future count as well. For example, 8 days gives true and exactly 7 gives false.
            val localModelAge = Days.daysBetween(DateTime(modelFile.lastModified()), DateTime.now())
            Timber.i("local model is ${localModelAge.toPeriod()} old")
            abs(localModelAge.days) > 7

        } else {
            true
        }
    }

    private fun loadModelFromCache(): Single<PersonalSearchModel> {
        return Single.fromCallable {
            val modelFile = getModelFile()
            val modelSourceFile = getModelSourceFile()

            // Both files are needed; if either is missing, the result is an empty map with a null
            // source, which sync treats as a reason to fetch from the backend.
            if (modelFile == null || !modelFile.exists() || modelSourceFile == null || !modelSourceFile.exists()) {
                Timber.d("no model in cache found: $modelFile")
                return@fromCallable PersonalSearchModel(emptyMap(), null)
            }

            val csvString = FileUtils.readFileToString(modelFile) ?: ""
            val modelSourceString = FileUtils.readFileToString(modelSourceFile) ?: ""

            Timber.d("model loaded from cache: $modelFile")
            // The source file holds an enum name written by storeModelToCache; any other content
            // makes valueOf throw, which fails this Single and reaches sync's error callback.
            return@fromCallable PersonalSearchModel(
                parseCVSToIndexMap(csvString),
                PersonalSearchModelSource.valueOf(modelSourceString))
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns null only when no cache directory was injected; the returned file may not exist yet.
     */
    private fun getModelFile(): File? {
        if (cacheDirectory == null) return null
        val modelFolder = File(cacheDirectory, personalizedSearchModelDirectory)
        return File(modelFolder, "model.csv")
    }

    private fun getModelSourceFile(): File? {
        if (cacheDirectory == null) return null
        val modelFolder = File(cacheDirectory, personalizedSearchModelDirectory)
        return File(modelFolder, "modelsource.txt")
    }

    internal fun loadModelFromBackend(bringUserUUID: String,
                                      localModel: PersonalSearchModel,
                                      partOfImprovedSearchBetaTest: Boolean): Single<PersonalSearchModel> {

        // The chain ends with onErrorReturn, so a network error, or an exception thrown while
        // caching in doOnSuccess, still yields localModel rather than an error.
        return itemSearchService.getPersonalizedSearchModel(bringUserUUID)

            .doOnSuccess { modelRaw ->

                if (modelRaw is RawPersonalSearchModelResult.Successful) {

                    // Only successful results are cached and tracked; the tracking event records
                    // which model source the backend chose, and only for users in the beta test.
                    storeModelToCache(modelRaw)

                    if (partOfImprovedSearchBetaTest) {

                        bringTrackingManager.enqueueSampleDBBringTracking(
                            "PersonalizedSearch",
                            "ModelType",
                            modelRaw.modelSource.name)
                    }
                }
            }

            .map<PersonalSearchModel> { modelRaw ->

                if (modelRaw is RawPersonalSearchModelResult.Successful) {

                    PersonalSearchModel(
                        parseCVSToIndexMap(modelRaw.csvData),
                        modelRaw.modelSource
                    )
                } else {
                    // A non-successful result is not an error, so it is logged here and the
                    // caller's local model is reused.
                    Timber.e("failed to load model from backend --> using fallback model")
                    localModel
                }
            }

            .doOnError { Timber.e(it, "failed to load model from backend --> using fallback model") }
            .onErrorReturn { localModel }
    }

    private fun storeModelToCache(modelRaw: RawPersonalSearchModelResult.Successful) {

        if (cacheDirectory != null) {
            val modelFolder = File(cacheDirectory, personalizedSearchModelDirectory)
            // Creates the model folder on first use so that both writes below have a parent
            // directory.
            modelFolder.mkdirs()
            val modelFile = File(modelFolder, "model.csv")
            val modelSourceFile = File(modelFolder, "modelsource.txt")

            // Stored sorted so that, when parseCVSToIndexMap reads it back, the highest-valued key
            // gets index 0; values are rewritten as doubles, e.g. "Milk,3" becomes "Milk,3.0".
            FileUtils.writeStringToFile(modelFile, sortRawCSVBySecondColumn(modelRaw.csvData))
            Timber.d("model stored to cache: $modelFile")

            // The enum name is stored so that loadModelFromCache can restore it with valueOf.
            FileUtils.writeStringToFile(modelSourceFile, modelRaw.modelSource.name)
            Timber.d("model type ${modelRaw.modelSource} stored to file: $modelSourceFile")
        }
    }
}
