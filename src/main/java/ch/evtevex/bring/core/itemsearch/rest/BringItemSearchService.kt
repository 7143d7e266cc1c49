/*
 * Loads a user's personalized search model in two steps: the item search endpoint returns a
 * descriptor with a model URL and source, then the S3 service downloads the CSV text at that URL.
 * Both steps run as one Single whose result is always a RawPersonalSearchModelResult, never an
 * error. Any thrown error is reported to crash reporting and turned into Failed.
 */
package ch.evtevex.bring.core.itemsearch.rest

import ch.evtevex.bring.core.itemsearch.model.PersonalSearchModelSource
import ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringItemSearchService @Inject constructor(
	private val rest: RetrofitBringItemSearchService,
	private val s3Service: RetrofitBringS3Service,
	private val crashReporting: BringCrashReporting
) {

	fun getPersonalizedSearchModel(userUuid: String): Single<RawPersonalSearchModelResult> {
		return rest.getPersonalizedSearchModel(userUuid)
			.flatMap {
				if (it.isSuccessful && it.body() != null) {
					val modelUrl = it.body()?.modelUrl
					val source = it.body()?.source
					// A null or blank URL fails without attempting a download.
					if (modelUrl.isNullOrBlank()) {
						return@flatMap Single.just<RawPersonalSearchModelResult>(RawPersonalSearchModelResult.Failed())
					}
					// A failed download still ends in Successful with empty csvData, because
					// fetchModelFromUrl maps it to an empty string.
					return@flatMap this.fetchModelFromUrl(modelUrl)
						.doOnSuccess { Timber.i("loaded personalized search model from $modelUrl") }
						.map { data ->
							RawPersonalSearchModelResult.Successful(data, source!!)
						}
				}
				// Covers non-2xx responses and null bodies.
				return@flatMap Single.just<RawPersonalSearchModelResult>(RawPersonalSearchModelResult.Failed())
			}
			.doOnSuccess {
				Timber.i("successfully loaded personalized search model")
				Timber.v("loaded model csv data: $it")
			}
			.doOnError { crashReporting.logAndReport(it, "could not load personalized search model") }
			.onErrorReturn { RawPersonalSearchModelResult.Failed() }
	}

	// An unsuccessful response or a blank body yields an empty string
	fun fetchModelFromUrl(modelUrl: String): Single<String> = s3Service.getDataFromUrl(modelUrl)
		.map {
			if (it.isSuccessful && !it.body().isNullOrBlank()) {
				return@map it.body()!!
			}
			return@map ""
		}

	/**
	 * Failed carries no cause, so callers cannot tell why loading failed.
	 */
	sealed class RawPersonalSearchModelResult {
		data class Successful(val csvData: String, val modelSource: PersonalSearchModelSource) : RawPersonalSearchModelResult()
		class Failed : RawPersonalSearchModelResult()
	}
}
