package ch.evtevex.bring.base.recyclerview

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/**
 * Item rendered by a [BringBaseRecyclerViewAdapter].
 */
interface BringRecyclerViewCell {
	fun areItemsTheSame(other: BringRecyclerViewCell): Boolean
	fun contentsTheSame(other: BringRecyclerViewCell): Boolean
	/**
	 * Null means no partial payload, so the holder gets Bundle.EMPTY and renders fully.
	 */
	fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
		return null
	}

	val viewType: Int
	/**
	 * Defaults to NO_ID, so the adapter's getItemId returns NO_ID unless a cell overrides it.
	 */
	val itemId: Long
		get() = RecyclerView.NO_ID
}
