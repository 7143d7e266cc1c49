/*
 * Reducer type specialised to the checkout view state.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectCheckoutReducer : BringMviReducer<BringConnectCheckoutViewState>
