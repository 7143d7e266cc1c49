/*
 * Binds a catalog section cell to a list row: it sets the title, picks a background and top margin
 * from the cell's position in its group, and renders an optional section lead with its
 * attribution. In init, two click streams turn taps into navigation events. A tap on the row opens
 * the section, and a tap on the lead view follows the lead's link. Both streams read the cell
 * field, which render assigns only after the views are drawn.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import android.view.ViewGroup
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.common.renderSectionLead
import ch.evtevex.bring.homeview.databinding.ViewCatalogSectionBinding
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer

class BringCatalogSectionViewHolder(
    val binding: ViewCatalogSectionBinding,
    navigationEventIntent: Consumer<NavigationEvent>,
    val picasso: Picasso
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    init {
        // A row click emits OpenSection with the id of the last rendered section. The cast widens
        // the value to NavigationEvent so that the stream matches the consumer's type.
        addDisposable(
            binding.root.clicks()
                .mapCellIfNotNull({ cell }) { NavigationEvent.OpenSection(section.sectionId) }
                .map { it as NavigationEvent }
                .subscribe(navigationEventIntent)
        )
        // The lead view has its own click stream. Cells without a sectionLead emit nothing, and
        // the filter is what lets the !! in the next step hold.
        addDisposable(
            binding.vgSectionLead.root.clicks()
                .mapCellIfNotNull({ cell }) { this }
                .filter { it.sectionLead != null }
                .map { NavigationEvent.SectionLeadLinkout(it.sectionLead!!) }
                .subscribe(navigationEventIntent)
        )
    }

    /**
     * Assigned at the end of render and read by both click streams in init.
     */
    var cell: CatalogSectionCell? = null

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {

        // Throws ClassCastException if the adapter binds any other cell type to this holder.
        cell as CatalogSectionCell

        binding.tvTitle.text = cell.section.name

        // Used as an expression so that every position has to be handled
        when (cell.position) {
            // TOP and TOP_BOTTOM start a group and get the 16dp gap; CENTER and BOTTOM sit 1dp under the
            // previous section so the group reads as one block.
            CatalogSectionCell.Position.TOP -> {
                itemView.setBackgroundResource(R.drawable.catalog_section_top_background)
                updateMargin(MARGIN_TOP_CATALOG_SECTION)
            }
            CatalogSectionCell.Position.CENTER -> {
                itemView.setBackgroundResource(R.drawable.catalog_section_center_background)
                updateMargin(MARGIN_OTHER_CATALOG_SECTION)
            }
            CatalogSectionCell.Position.BOTTOM -> {
                itemView.setBackgroundResource(R.drawable.catalog_section_bottom_background)
                updateMargin(MARGIN_OTHER_CATALOG_SECTION)
            }
            CatalogSectionCell.Position.TOP_BOTTOM -> {
                itemView.setBackgroundResource(R.drawable.catalog_section_top_bottom_background)
                updateMargin(MARGIN_TOP_CATALOG_SECTION)
            }
        }.run { this }

        // The attribution view is passed along with the lead view, and a null sectionLead is
        // handed over as is.
        binding.vgSectionLead.renderSectionLead(binding.tvAttribution, cell.sectionLead, picasso)

        // Stored last, so clicks resolve to this cell only after its views show it.
        this.cell = cell
    }

    fun updateMargin(topMargin: Int) {
        // Assumes the parent supplies MarginLayoutParams. Assigning the params back to the view
        // requests a layout pass, so the new margin takes effect.
        val itemViewParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        itemViewParams.topMargin = topMargin
        itemView.layoutParams = itemViewParams
    }

    companion object {

        /**
         * Both pixel values are computed once, when the companion object is first used, from 16dp
         * and 1dp.
         */
        val MARGIN_TOP_CATALOG_SECTION = 16.dip2px()
        val MARGIN_OTHER_CATALOG_SECTION = 1.dip2px()
    }
}
