/*
 * Ties offers front reducers to the MVI reducer contract over `BringOffersFrontViewState`.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BringOffersFrontReducer : BringMviReducer<BringOffersFrontViewState>
