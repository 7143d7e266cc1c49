/*
 * Describes how and when a checkout order is delivered, with a delivery status.
 */
package ch.evtevex.bring.connect.model

import org.joda.time.DateTime

data class ConnectCheckoutShippingInformation(
    val method: ShippingMethod,
    val expectedDeliveryDate: DateTime?,
    val deliverySlotStartTime: DateTime?,
    val deliverySlotEndTime: DateTime?,
    val status: ShippingStatus
) {
    enum class ShippingMethod {
        MAIL,
        COURIER
    }

    enum class ShippingStatus {
        OK,
        EXCEPTION
    }

    /**
     * Valid when both slot times are set or an expected date exists. For example, only a start
     * time with no date gives false.
     */
    fun isValid() = (deliverySlotEndTime != null && deliverySlotStartTime != null) || expectedDeliveryDate != null
}
