/*
 * Holds a shipping method and status, with an optional Joda-Time delivery date and delivery slot
 * bounds.
 */
package ch.evtevex.bring.connect.rest.retrofit.common

import ch.evtevex.bring.connect.model.ConnectCheckoutShippingInformation
import org.joda.time.DateTime

/**
 * Method and status can never be null; only the three times may be absent.
 */
data class BringConnectShippingInformationResponse(
	val method : ConnectCheckoutShippingInformation.ShippingMethod,
	val expectedDeliveryDate : DateTime?,
	val deliverySlotStartTime : DateTime?,
	val deliverySlotEndTime : DateTime?,
	val status : ConnectCheckoutShippingInformation.ShippingStatus)
