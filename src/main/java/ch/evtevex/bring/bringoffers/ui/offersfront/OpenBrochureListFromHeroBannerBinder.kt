/*
 * Exposes the view's openBrochureListFromHeroBanner stream as an intent source, which the
 * presenter uses to open the brochure browse view from a hero banner.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.core.Observable

class OpenBrochureListFromHeroBannerBinder : MviPresenter.ViewIntentBinder<BringOffersFrontView, OffersEvent.OpenBrochureBrowseViewFromHeroBanner> {
	override fun bind(view: BringOffersFrontView): Observable<OffersEvent.OpenBrochureBrowseViewFromHeroBanner> = view.openBrochureListFromHeroBanner
}
