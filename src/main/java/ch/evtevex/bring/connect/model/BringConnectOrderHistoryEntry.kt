/*
 * Describes one history order, with its date, totals and status; each status carries its drawable.
 */
package ch.evtevex.bring.connect.model

import androidx.annotation.DrawableRes
import ch.evtevex.bring.connect.R
import org.joda.time.DateTime

data class BringConnectOrderHistoryEntry(
		val orderDate: DateTime,
		val orderIdentification: String,
		val status: Status,
		val currency: String,
		val totalPrice: Double,
		val totalProducts: Int
) {

	enum class Status(@param:DrawableRes @field:DrawableRes
					  val drawableResId: Int) {

		ORDER_PENDING(R.drawable.ic_order_state_pending),
		ORDER_PROCESSING(R.drawable.ic_order_state_processing),
		/**
		 * Invoiced, paid and delivered orders all share the paid icon.
		 */
		ORDER_INVOICED(R.drawable.ic_order_state_paid),
		ORDER_PAID(R.drawable.ic_order_state_paid),
		SHIPMENT_DELIVERED(R.drawable.ic_order_state_paid),
		ORDER_CANCELLED(R.drawable.ic_order_state_cancelled),
		UNKNOWN(-1);

		companion object {
			/**
			 * Matches the exact, case-sensitive enum name, so "ORDER_PAID" maps to ORDER_PAID,
			 * while "order_paid", null or any unlisted key falls back to UNKNOWN.
			 */
			fun forKey(key: String?): Status = Status.values().firstOrNull {
				it.name == key
			} ?: UNKNOWN
		}

	}

}
