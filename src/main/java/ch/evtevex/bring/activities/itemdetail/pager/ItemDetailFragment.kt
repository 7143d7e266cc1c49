/*
 * Contract for item detail pages that can accept the main detail view and be refreshed.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import ch.evtevex.bring.activities.itemdetail.BringItemDetailView

interface ItemDetailFragment {

    fun addItemDetailMainView(itemDetailView: BringItemDetailView)

    fun onRefresh()
}
