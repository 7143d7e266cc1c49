/*
 * Exposes the view's Boolean tabSelectedIntent stream as an intent source for tracking tab visits.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class TabSelectedBinder : MviPresenter.ViewIntentBinder<BringOffersFrontView, Boolean> {
	override fun bind(view: BringOffersFrontView): Observable<Boolean> = view.tabSelectedIntent
}
