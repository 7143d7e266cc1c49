/*
 * Contract for recycler view items, supplying the view type, the diff checks and the wrapped item.
 */
package ch.evtevex.bring.ui.recyclerview

interface BringRecyclerViewCell<T> {

	val viewType: Int

	fun areItemsTheSame(other: BringRecyclerViewCell<T>): Boolean

	fun contentsTheSame(other: BringRecyclerViewCell<T>): Boolean
	/**
	 * Null by default, meaning no partial-update payload.
	 */
	fun getChangePayload(other: BringRecyclerViewCell<T>): Any? {
		return null
	}

	fun getCellItem(): T

	/**
	 * -1 by default, meaning no stable id.
	 */
	fun getItemId(): Long {
		return -1
	}
}
