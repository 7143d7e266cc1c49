/*
 * Screen contract that renders the order-success state and can close itself.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringConnectOrderSuccessfulView : BringMvpView<BringConnectOrderSuccessfulViewSate> {
    fun close()
}
