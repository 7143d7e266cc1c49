/*
 * State rendered by the store finder: the selected pin index, tracking lists keyed by string, map
 * markers, loaded store clusters and search cells, all empty by default.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.discounts.model.BringDiscountStoreMapMarker
import ch.evtevex.common.tracking.model.ConfigurableTracking

data class BringDiscountStoreFinderViewState(
    val selectedPin: Int = 0,
    val trackings: Map<String, List<ConfigurableTracking>> = emptyMap(),
    val mapMarker: BringDiscountStoreMapMarker = BringDiscountStoreMapMarker(),
    val stores: List<BringDiscountStoreCluster> = emptyList(),

    val searchCells: List<BringRecyclerViewCell> = emptyList(),
)
