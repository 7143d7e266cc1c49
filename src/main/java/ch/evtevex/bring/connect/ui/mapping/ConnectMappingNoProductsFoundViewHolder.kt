/*
 * Shows an item that found no product and lets the user search for one by hand. render stores the
 * cell's ItemProductMapping and fills in its name and specification. Button clicks then emit that
 * stored mapping into the shared relay.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.view.View
import android.widget.Button
import android.widget.TextView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

class ConnectMappingNoProductsFoundViewHolder(
	override val containerView: View,
	addProductManually: PublishRelay<ItemProductMapping>
) : BringBaseViewHolder<NoProductsFoundCell>(containerView) {

	var itemProductMapping: ItemProductMapping? = null
		private set

	init {
		// Clicks before the first render find no mapping and are dropped by the filter. Once the
		// holder is rebound, a click sends the mapping of the cell rendered last.
		addDisposable(
			containerView.findViewById<Button>(R.id.btnMappingNotFoundSearch)
				.clicks()
				.filter { itemProductMapping != null }
				.map { itemProductMapping!! }
				.subscribe(addProductManually)
		)
	}

	override fun render(cellItem: NoProductsFoundCell, payloads: List<Any>) {
		itemProductMapping = cellItem.itemProductMapping
		containerView.findViewById<TextView>(R.id.tvMappingNoProductsFoundName).text = cellItem.itemProductMapping.name
		with(containerView.findViewById<TextView>(R.id.tvMappingNoProductsFoundSpec)) {
			text = cellItem.itemProductMapping.specification
		}
	}
}
