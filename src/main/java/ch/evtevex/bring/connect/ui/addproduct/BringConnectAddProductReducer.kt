/*
 * Marks reducers that transform this screen's BringConnectAddProductViewState.
 */
package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectAddProductReducer : BringMviReducer<BringConnectAddProductViewState>
