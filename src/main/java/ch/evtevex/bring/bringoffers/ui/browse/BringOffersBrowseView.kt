/*
 * Declares the relays the browse screen pushes user events into: a path to load brochures for,
 * brochure opens and favourite taps, all read by the presenter.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BringOffersBrowseView : BringMviView<BringOffersBrowseViewState>{
    val brochuresForPathIntent: PublishRelay<String>
    val openBrochureIntent: PublishRelay<OffersEvent.OpenBrochure>
    val favouriteCompanyClicked: PublishRelay<OffersEvent.BrochureFavourite>
}
