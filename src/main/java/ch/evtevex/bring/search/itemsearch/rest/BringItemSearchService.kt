/*
 * Loads a user's personal search model in two network steps. It first asks the item search
 * endpoint for a model URL and its source, then downloads the CSV text at that URL through the S3
 * service. Errors in the chain are reported to crash reporting and turned into Failed, so callers
 * only ever receive a result value.
 */
package ch.evtevex.bring.search.itemsearch.rest

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service
import ch.evtevex.bring.search.itemsearch.model.PersonalSearchModelSource
import ch.evtevex.bring.search.itemsearch.rest.retrofit.RetrofitBringItemSearchService
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class BringItemSearchService @Inject constructor(private val rest: RetrofitBringItemSearchService, private val s3Service: RetrofitBringS3Service, private val crashReporting: BringCrashReporting) {

    /**
     * Failed carries no cause, while Successful carries the raw CSV text and the source reported
     * for it.
     */
    sealed class RawPersonalSearchModelResult {
        class Failed : RawPersonalSearchModelResult()
        data class Successful(val csvData: String, val modelSource: PersonalSearchModelSource) : RawPersonalSearchModelResult()
    }

    fun getPersonalizedSearchModel(userUuid: String): Single<RawPersonalSearchModelResult> {
        return rest.getPersonalizedSearchModel(userUuid)
            .flatMap { response ->
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()
                    val modelUrl = body?.modelUrl
                    val source = body?.source
                    if (!modelUrl.isNullOrBlank()) {
                        // A failed or blank download still ends as Successful with empty csvData,
                        // because fetchModelFromUrl returns an empty string instead of failing.
                        fetchModelFromUrl(modelUrl).doOnSuccess {
                            Timber.i("loaded personalized search model from $modelUrl")
                        }.map {
                            // If the body had a URL but no source, this throws, and the error
                            // becomes Failed below.
                            RawPersonalSearchModelResult.Successful(it, source!!)
                        }
                    } else {
                        Single.just(RawPersonalSearchModelResult.Failed())
                    }
                } else {
                    Single.just(RawPersonalSearchModelResult.Failed())
                }
            }
            .doOnSuccess { result ->
                Timber.i("successfully loaded personalized search model")
                Timber.v("loaded model csv data: $result")
            }
            .doOnError { crashReporting.logAndReport(it, "could not load personalized search model") }
            .onErrorReturn { RawPersonalSearchModelResult.Failed() }
    }

    /**
     * Network errors from getDataFromUrl are not caught here and reach the caller's error
     * handling.
     */
    fun fetchModelFromUrl(modelUrl: String): Single<String> {
        // an unsuccessful or blank response yields an empty string
        return s3Service.getDataFromUrl(modelUrl).map { response ->
            if (!response.isSuccessful || response.body().isNullOrBlank()) "" else response.body()!!
        }
    }
}
