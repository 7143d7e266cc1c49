/*
 * Replaces only the mapping summary of the current order-detail state, keeping its cells and every
 * other field through copy.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import ch.evtevex.bring.connect.model.MappingSummary

class UpdateMappingSummaryReducer(private val mappingSummary: MappingSummary) : BringConnectOrderDetailReducer {

    override fun reduce(previousState: BringConnectOrderDetailViewState): BringConnectOrderDetailViewState {
        return previousState.copy(mappingSummary = mappingSummary)
    }
}
