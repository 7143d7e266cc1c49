/*
 * Shows how far the basket is from unlocking the four-hour and two-hour delivery windows, as text
 * and two progress bars. The text follows the cell's current window and falls back to a fixed
 * message for any other window. A Bundle payload limits which bars animate, and the two-hour bar
 * measures only the stretch beyond the four-hour maximum.
 */
package ch.evtevex.bring.connect.ui.basket

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isGone

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.updateProgressAnimated

class BringConnectBasketDeliveryActivatorViewHolder(view: View) : BringBaseViewHolder<BasketDeliveryActivatorCell>(view) {

	override fun render(cellItem: BasketDeliveryActivatorCell, payloads: List<Any>) {
		val totalTextForCurrentWindow = when (cellItem.currentWindow) {
			BasketDeliveryActivatorCell.Window.TWO_HOUR  -> {
				getString(
					R.string.CONNECT_BASKET_2H_DELIVERY_WINDOW_MISSING_VALUE,
					cellItem.missingValueFormatted
				)
			}

			BasketDeliveryActivatorCell.Window.FOUR_HOUR -> {
				getString(
					R.string.CONNECT_BASKET_4H_DELIVERY_WINDOW_MISSING_VALUE,
					cellItem.missingValueFormatted
				)
			}

			else                                         -> {
				getString(
					R.string.CONNECT_BASKET_DELIVERY_WINDOW_FULL
				)
			}
		}

		containerView.findViewById<TextView>(R.id.tvBasketDeliveryWindowMissingValue).text = totalTextForCurrentWindow

		// without a payload bundle both bars are updated
		val data = payloads?.firstOrNull() as? Bundle
		// A Bundle holding only progress2h skips the four-hour bar. An empty payload list or a
		// non-Bundle payload gives null data, so both bars animate.
		val animate4h = (data?.containsKey("progress4h") ?: true)
		val animate2h = (data?.containsKey("progress2h") ?: true)
		var duration = 200L

		if (animate4h) {
			containerView.findViewById<ProgressBar>(R.id.pbBasketDelivery4hMissingValue).updateProgressAnimated(
				cellItem.progress4hDeliveryWindow,
				cellItem.max4hDeliveryWindow,
				duration
			)
			// The cue stays hidden until progress reaches the maximum: 30 of 50 hides it, and 50
			// of 50 shows it.
			containerView.findViewById<ImageView>(R.id.ivVisualClue4hDeliveryWindow).isGone =
				cellItem.progress4hDeliveryWindow < cellItem.max4hDeliveryWindow
			// When the two-hour bar also has progress, it animates over 600ms instead of 200ms.
			if (cellItem.progress2hDeliveryWindow != 0) {
				duration = 600L
			}
		}

		if (animate2h) {
			// The two-hour bar starts where the four-hour one ends: with max4h 50, max2h 100 and
			// progress 70, it shows 20 of 50.
			val max2h = cellItem.max2hDeliveryWindow - cellItem.max4hDeliveryWindow
			val progress2h = cellItem.progress2hDeliveryWindow - cellItem.max4hDeliveryWindow
			containerView.findViewById<ProgressBar>(R.id.pbBasketDelivery2hMissingValue).updateProgressAnimated(
				progress2h,
				max2h,
				duration
			)
			containerView.findViewById<ImageView>(R.id.ivVisualClue2hDeliveryWindow).isGone =
				cellItem.progress2hDeliveryWindow < cellItem.max2hDeliveryWindow
		}
	}
}
