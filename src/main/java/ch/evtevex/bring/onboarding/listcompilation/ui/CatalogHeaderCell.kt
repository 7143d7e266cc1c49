/*
 * Header row for the catalog section, identified by the user name it shows.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class CatalogHeaderCell(val userName: String) : BringRecyclerViewCell {
	/**
	 * Derived from the hash of userName, so equal names give equal ids.
	 */
	override val itemId: Long
		get() = userName.hashCode().toLong()

	/**
	 * Any CatalogHeaderCell counts as the same item; contents are the same only when the userName
	 * matches.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is CatalogHeaderCell

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
		other is CatalogHeaderCell && other.userName == userName

	/**
	 * Shares view type 0 with SearchHeaderCell.
	 */
	override val viewType: Int = 0

	override fun toString(): String = "CatalogHeaderCell"

	/**
	 * Equality and hashCode depend on userName only, the same field contentsTheSame compares.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CatalogHeaderCell) return false

		if (userName != other.userName) return false

		return true
	}

	override fun hashCode(): Int {
		return userName.hashCode()
	}
}
