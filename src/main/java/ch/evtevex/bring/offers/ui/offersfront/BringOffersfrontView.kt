/*
 * MVI view contract for the offers front, typed to its view state.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviView

interface BringOffersfrontView : BringMviView<BringOffersfrontViewState> {

}
