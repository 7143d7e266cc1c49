/*
 * Binds the basket cell that shows how much order value is still missing. The label uses the
 * preformatted amount. The progress bar is animated over 200 ms to actualValue out of maxValue.
 */
package ch.evtevex.bring.connect.ui.basket

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.updateProgressAnimated

class BringConnectBasketMissingValueViewHolder(override val containerView: View) :
	BringBaseViewHolder<BasketMissingValueCell>(containerView) {

	override fun render(cellItem: BasketMissingValueCell, payloads: List<Any>) {
		// Payloads are ignored, so every render rebinds both views in full.
		containerView.findViewById<TextView>(R.id.tvBasketMissingValue).text = getString(R.string.CONNECT_BASKET_MISSING_VALUE, cellItem.missingValueFormatted)
		containerView.findViewById<ProgressBar>(R.id.pbBasketMissingValue).updateProgressAnimated(cellItem.actualValue, cellItem.maxValue, 200L)
	}

}
