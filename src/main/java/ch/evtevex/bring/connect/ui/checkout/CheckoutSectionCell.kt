/*
 * Section header cell of view type 1 holding a nullable Int. Identity and contents both compare
 * only that Int, so two headers with equal values, including two nulls, count as the same
 * unchanged row.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class CheckoutSectionCell(private val text: Int?) : BringRecyclerViewCell<Int?> {

	override fun getCellItem(): Int? = text

	override fun areItemsTheSame(other: BringRecyclerViewCell<Int?>): Boolean = other.getCellItem() == text

	override fun contentsTheSame(other: BringRecyclerViewCell<Int?>): Boolean = other.getCellItem() == text

	override val viewType: Int get() = 1
	override fun toString(): String = "CheckoutSectionCell"
}
