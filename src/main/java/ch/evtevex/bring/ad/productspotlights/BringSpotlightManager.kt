/*
 * Syncs product spotlights from the network into the local store and turns the stored spotlights
 * into a stream of list-content reducers. The sync method fetches through the store's service,
 * maps the response, hands the result to SyncResultConsumer with the store, and reduces it to a
 * SyncResult. getSectionSpotlightChangeProcessor queries the SPOTLIGHTS table through the store's
 * dao and emits a new reducer whenever that table changes.
 */
package ch.evtevex.bring.ad.productspotlights

import ch.evtevex.bring.ad.productspotlights.store.CursorRowMapper
import ch.evtevex.bring.ad.productspotlights.store.LoadErrorLogger
import ch.evtevex.bring.ad.productspotlights.store.SpotlightsBySectionMapper
import ch.evtevex.bring.ad.productspotlights.store.SyncResultConsumer
import ch.evtevex.bring.utils.rx.toV3
import ch.evtevex.common.persistence.dao.ColumnIndexCache
import io.reactivex.rxjava3.core.Observable
import ch.evtevex.bring.ad.productspotlights.store.BringLocalProductSpotlightsStore
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringSpotlightManager @Inject constructor(val productSpotlightsStore: BringLocalProductSpotlightsStore) : Syncable {
	override val syncedEntityName: String get() {
		return "Spotlight"
	}

	override fun sync(): Single<SyncResult> {
		val productSpotlightsService = productSpotlightsStore.productSpotlightsService
		// fetch the spotlights, store the result locally and report it as sync result
		return productSpotlightsService.restService.getProductSpotlights()
				.mapNetworkResponse { productSpotlightsService.mapSpotlights(this) }
				.doOnSuccess(SyncResultConsumer(productSpotlightsStore))
				.map(SyncResultMapper)
	}

	/**
	 * Emits a reducer with the active spotlights by section whenever the stored spotlights change;
	 * a failed query gives no spotlights.
	 */
	fun getSectionSpotlightChangeProcessor(): Observable<BringListContentChangeSectionSpotlightReducer> {
		// One column-index cache is shared by every row mapping of this stream.
		val cache = ColumnIndexCache()
		// switchMap drops a row load that is still running when a newer table change arrives, and
		// an error becomes an empty map, which gives a reducer that changes no section, so the
		// outer stream stays alive.
		return productSpotlightsStore.sectionSpotlightDao.briteDatabase
				.createQuery("SPOTLIGHTS", "SELECT activeFrom, activeTo, campaign, itemId, sectionId, title FROM SPOTLIGHTS")
				.toV3()
				.switchMap { query ->
					query.asRows(CursorRowMapper(cache)).toList().toObservable()
							.toV3()
							.map(SpotlightsBySectionMapper)
							.doOnError(LoadErrorLogger)
							.onErrorReturnItem(emptyMap())
				}
				.map(SectionSpotlightReducerMapper)
				.doOnNext(SectionSpotlightChangeLogger)
	}
}
