/*
 * Renders the block for items that cannot be mapped. Title, subtitle and icon arrive as resource
 * ids and are resolved through the holder's context and getDrawable. The item list arrives as
 * ready text.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

class ConnectMappingNotMappableViewHolder(override val containerView: View) : BringBaseViewHolder<NotAvailableItemsCell>(containerView) {

	override fun render(cellItem: NotAvailableItemsCell, payloads: List<Any>) {
		// Context.getText keeps any styling stored in the string resource, unlike getString.
		containerView.findViewById<TextView>(R.id.tvMappingNotAvailableItemsTitle).text = context.getText(cellItem.title)
		containerView.findViewById<AppCompatTextView>(R.id.tvMappingNotAvailableItemsSubtitle).text = context.getText(cellItem.subtitle)
		containerView.findViewById<ImageView>(R.id.ivNotAvailableItems).setImageDrawable(getDrawable(cellItem.icon))
		//FIXME: why not resource?
		containerView.findViewById<AppCompatTextView>(R.id.tvMappingNotMappableItems).text = cellItem.notAvailabelItemsText
	}
}
