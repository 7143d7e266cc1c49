/*
 * Models delivery times as a two-level map of string keys, each leading to a TimeSlot that holds
 * its own list of Slot entries.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
data class BringConnectDeliverySlotsResponse(
        val deliveryTimes: Map<String, Map<String, TimeSlot>>
) {

    /**
     * Every time and price here may be null, and only the slot list is required.
     */
    @Keep
    data class TimeSlot(
            val endTime: DateTime?,
            val slots: List<Slot>,
            val startTime: DateTime?,
            val startPrice: Double?
    ) {

        @Keep
        data class Slot(
                val endTime: DateTime?,
                val startTime: DateTime?,
                val status: String?,
                val price: Double?,
                val slotId: String?
        )
    }
}
