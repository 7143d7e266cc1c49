/*
 * Describes a collapsible section header that also carries a discount total. It keeps a fixed
 * section id and uses view type 14. Its comparisons and change payload let a list update a shown
 * header in place.
 */
package ch.evtevex.bring.homeview.home.cell

import android.os.Bundle

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class RetailActivatorSectionCell(override val isOpen: Boolean, val name: SafeText, val totalDiscounts: Int) :
	HomeSectionWithStateRecyclerViewViewCell {
	override val sectionId = "RetailerOnMain"
	override val viewType = 14

	/**
	 * Any two cells of this type count as the same item, whatever their fields hold.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell) = other is RetailActivatorSectionCell

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		other is RetailActivatorSectionCell && name == other.name && isOpen == other.isOpen &&
				totalDiscounts == other.totalDiscounts

	/**
	 * Builds a new instance with the other fields unchanged, so this cell itself stays as it was.
	 */
	override fun updateOpenState(isOpen: Boolean): HomeSectionWithStateRecyclerViewViewCell {
		return RetailActivatorSectionCell(isOpen, name, totalDiscounts)
	}

	/**
	 * Returns null when the other cell is a different type. Otherwise the bundle carries the other
	 * cell's discount total and open flag under fixed keys.
	 */
	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
		if (other !is RetailActivatorSectionCell) return null
		return Bundle().apply {
			putInt("total_discounts", other.totalDiscounts)
			putBoolean("is_open", other.isOpen)
		}
	}

	override fun toString(): String = "RetailerOnMain"

}
