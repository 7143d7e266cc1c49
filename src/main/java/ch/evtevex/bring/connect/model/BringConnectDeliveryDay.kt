/*
 * Models one delivery day as hours that hold priced time slots. A slot is enabled only when it has
 * a slotId and its status is listed in availableSlotsStatus.
 */
package ch.evtevex.bring.connect.model

import org.joda.time.DateTime

data class BringConnectDeliveryDay(val date: DateTime, val deliveryHours: List<DeliveryHour>) {

    data class DeliveryHour(
        val hour: String,
        val startTime: DateTime,
        private val endTime: DateTime,
        val startPrice: Double,
        val slots: List<Slot>
    ) {

        data class Slot(val startTime: DateTime, val endTime: DateTime, val status: String, val price: Double, val slotId: String?) {

            /**
             * A slot with status "available" but a null slotId stays disabled.
             */
            val isEnabled: Boolean
                get() = slotId != null && status in availableSlotsStatus

            val isSelected: Boolean
                get() = status == "selected"

        }
    }
}
