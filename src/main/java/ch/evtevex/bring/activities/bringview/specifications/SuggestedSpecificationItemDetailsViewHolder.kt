/*
 * Binds the item details row: render stores the cell string, and row clicks forward it to the
 * shared subject until the parent detaches.
 */
package ch.evtevex.bring.activities.bringview.specifications

import android.view.View
import android.view.ViewGroup

import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches

import io.reactivex.subjects.PublishSubject

class SuggestedSpecificationItemDetailsViewHolder(override val containerView: View,
												  parent: ViewGroup,
												  openItemDetailClicked: PublishSubject<String>)
	: BringBaseViewHolder<SuggestedSpecificationDetailsCell>(containerView) {

	var itemId: String? = null
		private set

	init {
		// Clicks before the first render carry no id and are filtered out; because the subject
		// itself subscribes, the completion on detach reaches it too.
		containerView.clicks().takeUntil(parent.detaches()).filter { itemId != null }
				.map { itemId }.subscribe(openItemDetailClicked)
	}

	override fun render(cellItem: SuggestedSpecificationDetailsCell, payloads: List<Any>) {
		itemId = cellItem.cellItem
	}
}
