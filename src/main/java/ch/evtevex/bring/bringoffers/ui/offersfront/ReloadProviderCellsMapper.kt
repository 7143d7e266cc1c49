/*
 * Starts a provider cell reload: the incoming flag is ignored, and the current list content is
 * fetched asynchronously and passed to ReloadProviderCellsContentMapper for the digest lookup.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ReloadProviderCellsMapper(private val bringOffersFrontInteractor: BringOffersFrontInteractor) :
		Function<Boolean, Observable<out BringOffersFrontReducer>> {

	override fun apply(ignore: Boolean): Observable<out BringOffersFrontReducer> {
		return bringOffersFrontInteractor.listContentManager.listContentSnapshotAsync.toObservable()
				.flatMap(ReloadProviderCellsContentMapper(bringOffersFrontInteractor))
	}
}
