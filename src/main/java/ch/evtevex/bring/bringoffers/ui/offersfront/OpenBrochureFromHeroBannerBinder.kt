/*
 * Exposes the view's openBrochureFromHeroBanner stream as a presenter intent source, which the
 * presenter uses to open a brochure tapped in a hero banner.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import io.reactivex.rxjava3.core.Observable

class OpenBrochureFromHeroBannerBinder : MviPresenter.ViewIntentBinder<BringOffersFrontView, BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner> {
	override fun bind(view: BringOffersFrontView): Observable<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner> = view.openBrochureFromHeroBanner
}
