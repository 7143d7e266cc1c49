/*
 * View contract the presenter drives: it renders wizard states, reports where the wizard was
 * opened from, and can close itself.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin

interface BringConnectDeliveryAddressWizardView : BringMvpView<BringConnectDeliveryAddressWizardViewState> {
    val navigationOrigin: ConnectNavigationOrigin?
    fun finishActivity()
}
