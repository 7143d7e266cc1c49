package ch.evtevex.bring.connect.ui

import ch.evtevex.bring.connect.model.ConnectProduct

/**
 * Pairs an amount with the product it applies to; no range is checked here.
 */
data class AddRemoveConnectProductEvent(
        val amount: Int,
        // the product added or removed
        val connectProduct: ConnectProduct
)
