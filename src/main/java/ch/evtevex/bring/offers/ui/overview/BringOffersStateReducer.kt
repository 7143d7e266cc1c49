/*
 * Reducer type the offers presenter applies to offers view states.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringOffersStateReducer : BringMviReducer<BringOffersViewState>
