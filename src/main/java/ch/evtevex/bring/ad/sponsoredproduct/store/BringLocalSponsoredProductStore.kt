/*
 * Reads stored sponsored product responses through the DAO and maps them to model objects on the
 * RxJava io scheduler.
 */
package ch.evtevex.bring.ad.sponsoredproduct.store

import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.BringSponsoredProductResponse
import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct
import ch.evtevex.bring.ad.sponsoredproduct.SponsoredProductStoreSyncResult
import ch.evtevex.bring.ad.sponsoredproduct.persistence.BringSponsoredProductDao
import ch.evtevex.bring.core.catalog.BringLocalCatalogStore

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class BringLocalSponsoredProductStore @Inject constructor(
	private val retrofitBringAdService: RetrofitBringAdService,
	private val localCatalogStore: BringLocalCatalogStore,
	private val sponsoredProductDao: BringSponsoredProductDao,
) {

	/**
	 * A BehaviorRelay replays its latest sync result to each new subscriber and never emits errors
	 * or completion.
	 */
	private val adStoreSyncObservable = BehaviorRelay.create<SponsoredProductStoreSyncResult>()

	/**
	 * The DAO read runs on each subscription. The set is never null, so even an empty set is
	 * emitted as a value, not as an empty Maybe.
	 */
	fun loadAdsFromDatabase(): Maybe<Set<BringSponsoredProduct>> {
		return Maybe.fromCallable { sponsoredProductDao.all.toModelSet() }
			.subscribeOn(Schedulers.io())
	}

	/**
	 * Responses that map to null are dropped, and equal models are merged by the set.
	 */
	private fun Collection<BringSponsoredProductResponse>.toModelSet(): Set<BringSponsoredProduct> {
		return this
			.mapNotNull(BringSponsoredProductResponse::mapAdToModelSponsoredProduct)
			.toSet()
	}

}
