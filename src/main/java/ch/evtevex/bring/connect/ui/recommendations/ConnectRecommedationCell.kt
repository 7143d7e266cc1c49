/*
 * Wraps one recommendation's view state for list diffing. Identity comes from the mapping's
 * itemId, and content equality looks only at the first and last position flags and the first
 * product.
 */
package ch.evtevex.bring.connect.ui.recommendations

import androidx.core.os.bundleOf

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class ConnectRecommedationCell(
        val viewState: RecommendationViewState
) : BringRecyclerViewCell {

    override val viewType: Int = -74

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is ConnectRecommedationCell && viewState.itemMapping.itemId == other.viewState.itemMapping.itemId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is ConnectRecommedationCell
                && viewState.isFirstPosition == other.viewState.isFirstPosition
                && viewState.isLastPosition == other.viewState.isLastPosition
                && viewState.itemMapping.products.firstOrNull() == other.viewState.itemMapping.products.firstOrNull()
    }

    /**
     * Every change gives the same payload no matter what changed, and render ignores its payloads
     * and redraws the whole tile.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Any? {
        return bundleOf("changes" to true)
    }
}
