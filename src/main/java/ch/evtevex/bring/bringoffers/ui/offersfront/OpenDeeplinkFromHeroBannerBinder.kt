/*
 * Exposes the view's openDeeplinkFromHeroBannerIntent stream as an intent source, which the
 * presenter uses to follow a deeplink from a hero banner and emit its label.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import io.reactivex.rxjava3.core.Observable

class OpenDeeplinkFromHeroBannerBinder : MviPresenter.ViewIntentBinder<BringOffersFrontView, BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner> {
	override fun bind(view: BringOffersFrontView): Observable<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner> = view.openDeeplinkFromHeroBannerIntent
}
