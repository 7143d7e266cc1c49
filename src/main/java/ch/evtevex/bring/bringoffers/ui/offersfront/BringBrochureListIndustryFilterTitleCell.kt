package ch.evtevex.bring.bringoffers.ui.offersfront

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.model.BringShowIndustryFilterBrochures

/**
 * Shows the [filterBrochures] and all Industries that they contain.
 * The [subtitle] is the title of the selected industry, or "all brochures" if none is selected.
 *
 * [filterBrochures] - Null if the industry filter should be hidden. If not null it determines all filter data to display inside the cell
 * [listTitle] - Title of the list
 */
data class BringBrochureListIndustryFilterTitleCell(
    val filterBrochures: BringShowIndustryFilterBrochures?,
    val listTitle: String?,
) : BringRecyclerViewCell {

    // raw view type id of the industry filter title row
    override val viewType: Int = 3

    val showIndustryFilter = filterBrochures != null
    val subtitle: SafeText
        get() {
            // Falls back to the all-brochures text when the filter is hidden, nothing is selected,
            // or the selected industry has no title.
            val currentSelectedIndustry = filterBrochures?.selectedIndustry
            return currentSelectedIndustry?.title?.let {
                StringPreferredText(it)
            } ?: AndroidResourcePreferredText(R.string.ALL_BROCHURES_OFFERS)
        }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Any two filter title cells count as the same row, so a list holds one such row.
        return other is BringBrochureListIndustryFilterTitleCell
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Content changes only when the shown subtitle differs; industry list changes alone do not
        // count.
        return other is BringBrochureListIndustryFilterTitleCell && subtitle == other.subtitle
    }

    /**
     * Always flags a selection change, since only a subtitle change reaches this.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        return bundleOf(
            PAYLOAD_SELECTED_INDUSTRY_CHANGED to true
        )
    }

    companion object {

        const val PAYLOAD_SELECTED_INDUSTRY_CHANGED = "selectedIndustryChanged"
    }
}
