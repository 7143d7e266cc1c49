/*
 * Carries the delivery form's content: a nullable address, the prefilled email, the extra fields
 * to show, a create-account flag and the zip code length limit.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress

import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectPartner.ShippingAddressConfig.ShippingAddressField

data class BringConnectDeliveryAddressViewState(
	val address: BringConnectAddress?,
	val email: String?,
	val showFields: List<ShippingAddressField>,
	val createAccount: Boolean,
	val zipCodeMaxLength: Int
)
