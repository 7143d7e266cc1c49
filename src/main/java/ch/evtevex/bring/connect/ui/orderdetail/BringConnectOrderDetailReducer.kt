/*
 * Shared reducer type for this screen, so all state updates merge into one stream.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface BringConnectOrderDetailReducer : BringMviReducer<BringConnectOrderDetailViewState>
