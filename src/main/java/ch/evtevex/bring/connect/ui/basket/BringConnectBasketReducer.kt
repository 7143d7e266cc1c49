/*
 * Binds the generic MVI reducer type to the basket view state used by the presenter's streams.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectBasketReducer : BringMviReducer<BringConnectBasketViewState>
