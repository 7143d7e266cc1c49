/*
 * Defines the browse screen as an MVI view that renders BringOffersBrowseViewState and adds no
 * members.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviView

interface BringOffersBrowseView : BringMviView<BringOffersBrowseViewState>
