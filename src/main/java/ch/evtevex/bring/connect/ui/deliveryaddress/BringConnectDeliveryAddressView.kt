/*
 * Declares the MVP view that renders BringConnectDeliveryAddressViewState objects from the
 * presenter.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringConnectDeliveryAddressView : BringMvpView<BringConnectDeliveryAddressViewState>
