package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.base.activities.base.BringMviReducer

/**
 * One common type lets every interactor's reducer stream share the presenter's list.
 */
interface BringConnectDeliveryOptionsReducer : BringMviReducer<BringConnectDeliveryOptionsViewState>
