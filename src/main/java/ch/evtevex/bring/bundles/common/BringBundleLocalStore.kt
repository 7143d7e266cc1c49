/*
 * Keeps the bundle overview in sync between the bundle service and the local DAO, and fetches the
 * content of a single bundle straight from the network. sync maps the response, replaces the
 * stored bundles with those active now, and returns the mapped list; reset clears the store.
 */
package ch.evtevex.bring.bundles.common

import ch.evtevex.bring.bundles.common.model.BringBundle
import ch.evtevex.bring.bundles.common.model.BringBundleContent
import ch.evtevex.bring.bundles.common.persistence.BringBundleDao
import ch.evtevex.bring.bundles.common.retrofit.BringBundlesResponse
import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.utils.isLocalDateActiveNow

import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject

class BringBundleLocalStore @Inject constructor(
	private val retrofitBringBundleService: RetrofitBringBundleService,
	private val bundleDao: BringBundleDao,
) : BringFactoryResetWorker {

	override fun reset() {
		bundleDao.deleteAll()
	}

	val allBundles: List<BringBundle>
		get() = bundleDao.all

	/**
	 * Only a Success clears and refills the store, so bundles missing from the response don't stay
	 * behind. The returned list also holds bundles outside their active window, which are not
	 * stored. Any other result yields an empty list and leaves the store unchanged.
	 */
	fun sync(userUuid: String): Single<List<BringBundle>> {
		return retrofitBringBundleService.getBundleOverview(userUuid)
			.mapNetworkResponse { mapBundles(bundles) }
			.doOnSuccess {
				if (it is NetworkResult.Success) {
					bundleDao.deleteAll()
					it.data
						.filter { bundle -> isLocalDateActiveNow(bundle.activeFrom, bundle.activeTo) }
						.forEach { bundleDao.createOrUpdate(it) }
				}
			}.map { if (it is NetworkResult.Success) it.data else listOf() }
	}

	/**
	 * Nothing is stored here; a non-success result becomes an empty Maybe.
	 */
	fun getBundle(userUuid: String, bundleId: String): Maybe<BringBundleContent> {
		return retrofitBringBundleService.getBundleContent(userUuid, bundleId)
			.mapNetworkResponse { this }
			.flatMapMaybe { if (it is NetworkResult.Success) Maybe.just(it.data) else Maybe.empty() }
	}

	private fun mapBundles(bundles: List<BringBundlesResponse.BringBundleResponse>): List<BringBundle> {
		return bundles.mapNotNull {
			// A whitespace-only id is dropped, but a name of " " is kept, since only an empty name
			// is rejected.
			if (!it.bundleId.isNullOrBlank() && !it.name.isNullOrEmpty()) {
				BringBundle(
					it.bundleId,
					it.name,
					it.activeFrom,
					it.activeTo,
					it.backgroundColor,
					it.foregroundColor,
					it.imageUrl,
					it.lottieAnimationUrl,
					it.bringTrackingCategory
				)
			}else {
				null
			}
		}

	}
}
