/*
 * A basket list row showing progress toward the 4h and 2h delivery thresholds plus the formatted
 * amount still missing, filled in by BasketLoadReducer. Identity follows the formatted missing
 * amount, contents never count as unchanged, and the change payload tells the binder which
 * progress value moved.
 */
package ch.evtevex.bring.connect.ui.basket

import android.os.Bundle

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BasketDeliveryActivatorCell(
    val missingValueFormatted: CharSequence,
    val currentWindow: Window,
    val progress4hDeliveryWindow: Int,
    val max4hDeliveryWindow: Int,
    val progress2hDeliveryWindow: Int,
    val max2hDeliveryWindow: Int
) : BringRecyclerViewCell {

    override val viewType: Int = VIEW_TYPE

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BasketDeliveryActivatorCell &&
            missingValueFormatted == other.missingValueFormatted
    }

    /**
     * Against another activator cell the bundle flags each progress value that differs, and it can
     * be empty when neither moved; other cell types fall back to the base payload.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Any? {
        if (other is BasketDeliveryActivatorCell) {
            return Bundle().apply {
                if (other.progress2hDeliveryWindow != progress2hDeliveryWindow) {
                    putBoolean("progress2h", true)
                }
                if (other.progress4hDeliveryWindow != progress4hDeliveryWindow) {
                    putBoolean("progress4h", true)
                }
            }
        }
        return super.getChangePayload(other)
    }

    /**
     * Contents never compare equal, so a matching item is always reported as changed.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return false
    }

    companion object {
        private const val VIEW_TYPE = 5
    }

    enum class Window {
        TWO_HOUR,
        FOUR_HOUR,
        BOTH
    }
}
