/*
 * Keeps an in-memory personalized search model backed by a JSON file cache, filled either from
 * disk alone or from the backend with the disk copy as fallback. Both loadLocalState and sync feed
 * their loader into the same chain: ModelLoadedConsumer swaps the result into
 * currentPersonalSearchModel, LoadErrorConsumer logs failures while still passing them downstream,
 * and SyncSuccessMapper reduces any success to true. FetchModel turns the network call into a
 * RefreshResult that the cache storage consumes. reset clears only the cache folder and leaves the
 * in-memory model as it is.
 */
package ch.evtevex.bring.search.common.store

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.search.common.model.PersonalSearchModel
import ch.evtevex.bring.search.common.rest.BringItemSearchService
import ch.evtevex.bring.search.common.rest.toPersonalSearchModel
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalSearchStore @Inject constructor(
	val itemSearchService: BringItemSearchService,
	val cachedJsonStorage: CachedJsonStorage
) : FactoryResetWorker {

	companion object {
		/**
		 * Folder shared by load, sync and reset; the model lives in model.json inside it, so reset
		 * removes it.
		 */
		private const val MODEL_CACHE_FOLDER = "models/personalized-search-model/"
	}

	/**
	 * Starts as an empty model and is replaced here by ModelLoadedConsumer, so readers see the
	 * empty model until a load or sync succeeds.
	 */
	var currentPersonalSearchModel: PersonalSearchModel = PersonalSearchModel()

	/**
	 * Loads the cached model into [currentPersonalSearchModel] (an empty model when none is
	 * cached); emits true once loaded.
	 */
	fun loadLocalState(): Single<Boolean> {
		// fromCallable defers the disk read until subscription, so nothing is loaded unless the
		// returned Single is subscribed.
		return Single.fromCallable(LoadCachedModel(this))
			.doOnSuccess(ModelLoadedConsumer(this))
			.doOnError(LoadErrorConsumer)
			.map(SyncSuccessMapper)
	}

	/**
	 * Fetches the user's personalized search model from the backend (keeping the cached one when
	 * that fails), stores it and makes it the current model.
	 */
	fun sync(userUuid: String): Single<Boolean> {
		// An empty model is handed over as the default value, and FetchModel is the refresh
		// supplier the storage invokes.
		return cachedJsonStorage.getLatestFromBackendOrCached(
			MODEL_CACHE_FOLDER, "model.json", PersonalSearchModel(), FetchModel(this, userUuid)
		)
			.doOnSuccess(ModelLoadedConsumer(this))
			.doOnError(LoadErrorConsumer)
			.map(SyncSuccessMapper)
	}

	override fun reset() {
		cachedJsonStorage.clearCache(MODEL_CACHE_FOLDER)
	}

	/**
	 * Fetches the personalized search model from the backend as a cache refresh result.
	 */
	internal class FetchModel(private val store: BringLocalSearchStore, private val userUuid: String) : () -> Single<CachedJsonStorage.RefreshResult<PersonalSearchModel>> {
		override fun invoke(): Single<CachedJsonStorage.RefreshResult<PersonalSearchModel>> {
			// Network outcomes arrive as values rather than error signals, and are converted into
			// RefreshResult values for the storage.
			return store.itemSearchService.rest.getPersonalizedSearchModel(userUuid)
				.mapNetworkResponse { toPersonalSearchModel() }
				.map(RefreshResultMapper)
		}
	}

	/**
	 * Reads the cached model, falling back to an empty one.
	 */
	internal class LoadCachedModel(
		private val store: BringLocalSearchStore
	): Callable<PersonalSearchModel> {
		override fun call(): PersonalSearchModel {
			return store.cachedJsonStorage.getCachedObjectOrDefault(
				MODEL_CACHE_FOLDER, "model.json", PersonalSearchModel()
			)
		}
	}

	internal object RefreshResultMapper : Function<NetworkResult<PersonalSearchModel>, CachedJsonStorage.RefreshResult<PersonalSearchModel>> {
		override fun apply(it: NetworkResult<PersonalSearchModel>): CachedJsonStorage.RefreshResult<PersonalSearchModel> {
			// Any result that is not Success becomes a Failure with a fixed message, so the
			// original error detail is dropped here.
			return if (it is NetworkResult.Success) {
				CachedJsonStorage.RefreshResult.Success(it.data)
			} else {
				CachedJsonStorage.RefreshResult.Failure("failed to refresh model from backend")
			}
		}
	}

	internal class ModelLoadedConsumer(private val store: BringLocalSearchStore) : Consumer<PersonalSearchModel> {
		override fun accept(model: PersonalSearchModel) {
			store.currentPersonalSearchModel = model
			Timber.i("personalized search model loaded successfully")
			// The verbose log prints the whole model through its string form.
			Timber.v("personalized search model: %s", model)
		}
	}

	internal object LoadErrorConsumer : Consumer<Throwable> {
		override fun accept(e: Throwable) {
			Timber.e(e, "failed to load personalized search model")
		}
	}

	internal object SyncSuccessMapper : Function<PersonalSearchModel, Boolean> {
		override fun apply(it: PersonalSearchModel): Boolean {
			return true
		}
	}
}
