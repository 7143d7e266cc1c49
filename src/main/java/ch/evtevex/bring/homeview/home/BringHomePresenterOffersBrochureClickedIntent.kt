/*
 * Binds the view's relay of OffersEvent.OpenBrochure events directly, so every brochure click the
 * view pushes reaches the presenter without any mapping or filtering.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterOffersBrochureClickedIntent : MviPresenter.ViewIntentBinder<BringHomeView, OffersEvent.OpenBrochure> {
    override fun bind(view: BringHomeView): Observable<OffersEvent.OpenBrochure> = view.offersBrochureClicked
}
