/*
 * Holds what one recommendation entry needs: the total hit count, the item-to-product mapping and
 * whether the entry is first or last.
 */
package ch.evtevex.bring.connect.ui.recommendations

import ch.evtevex.bring.connect.model.ItemProductMapping

data class RecommendationViewState(
        val totalHits: Int,
        val itemMapping: ItemProductMapping,
        val isFirstPosition: Boolean,
        val isLastPosition: Boolean
)
