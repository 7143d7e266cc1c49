/*
 * Marks the reducers that the browse presenter's streams emit for its view state.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BringOffersBrowseReducer : BringMviReducer<BringOffersBrowseViewState>
