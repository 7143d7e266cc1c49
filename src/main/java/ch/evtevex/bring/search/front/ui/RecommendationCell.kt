/*
 * Wraps one recommended item as a recycler cell, together with its linked item id, sponsor flag,
 * optional ad image and pantry-prediction flag.
 */
package ch.evtevex.bring.search.front.ui

import android.graphics.Bitmap

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

data class RecommendationCell(val item: BringItem,
                              val linkedItemId: String,
                              val isSponsoredProduct: Boolean,
                              val adIndicator: Bitmap?,
                              val isPantryPrediction: Boolean) : BringRecyclerViewCell {

    /**
     * Fixed at 1, which is the ordinal of SEARCH_ITEM_TILE in BringSearchViewType.
     */
    override val viewType get() = 1

    override fun toString() = "${item.uuid}-${item.itemId}"

    /**
     * Identity compares only item ids and content compares only names, so the other fields play no
     * part when diffing.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is RecommendationCell && this.item.itemId == other.item.itemId

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is RecommendationCell && this.item.name == other.item.name
}
