package ch.evtevex.bring.base.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Marks a holder with a nested list whose scroll position the adapter saves on recycle and
 * restores on bind.
 */
interface BringNestedRecyclerViewViewHolder {
    val layoutManager: LinearLayoutManager
}
