/*
 * Turns specification cells into chip views and reports chip clicks. onCreateViewHolder picks a
 * holder from the cell's view type ordinal. Each holder subscribes once to its view's clicks when
 * it is created and keeps the last rendered cell, so a click reports whatever cell is bound at
 * that moment. SUGGESTED and FLAVOUR_LITE cells share the plain chip holder, and FLAVOUR cells get
 * the packshot holder.
 */
package ch.evtevex.bring.itemdetails.ui.specifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.itemdetails.databinding.ViewFlavourChipBinding
import com.jakewharton.rxbinding4.view.clicks
import ch.evtevex.bring.utils.extensions.mapNotNull
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer

/**
 * The specification chips of an item (item details and search sheet): suggested specifications,
 * flavours as plain chips and flavours with packshot. A click on a chip is reported to
 * [specificationClicks] with the clicked cell.
 */
class BringSpecificationsAdapter(
    private val picasso: Picasso,
    private val specificationClicks: Consumer<in SpecificationRecyclerViewCell>,
    val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
) : BringBaseRecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is a SpecificationViewType ordinal, as the cells return it; a value outside the
        // enum throws ArrayIndexOutOfBoundsException.
        return when (SpecificationViewType.values()[viewType]) {
            SpecificationViewType.SUGGESTED, SpecificationViewType.FLAVOUR_LITE ->
                SpecificationChipViewHolder(inflater.inflate(R.layout.view_suggested_specification, parent, false) as ViewGroup)
            SpecificationViewType.FLAVOUR ->
                FlavourViewHolder(ViewFlavourChipBinding.inflate(inflater, parent, false))
        }
    }

    /** A chip with the specification's text, activated while it is selected. */
    inner class SpecificationChipViewHolder(view: ViewGroup) : BringBaseViewHolder<SpecificationRecyclerViewCell>(view) {
        private val chip: Button = view.findViewById(R.id.btnSuggestedSpecification)
        /**
         * Null until the first render; mapNotNull drops any click that comes before then.
         */
        private var cell: SpecificationRecyclerViewCell? = null

        init {
            // Subscribing in init rather than in render means rebinding a recycled holder adds no
            // further subscription.
            addDisposable(chip.clicks()
                .mapNotNull { cell }
                .subscribe(specificationClicks))
        }

        override fun render(cell: SpecificationRecyclerViewCell, payloads: Bundle) {
            this.cell = cell
            chip.text = cell.specification
            chip.isActivated = cell.selected
        }
    }

    /** A flavour with its packshot; the check mark shows while it is selected. */
    inner class FlavourViewHolder(private val binding: ViewFlavourChipBinding) : BringBaseViewHolder<FlavourCell>(binding.root) {
        private var cell: FlavourCell? = null

        init {
            addDisposable(binding.root.clicks()
                .mapNotNull { cell }
                .subscribe(specificationClicks))
        }

        override fun render(cell: FlavourCell, payloads: Bundle) {
            this.cell = cell
            binding.cSpecification.text = cell.flavour
            // An empty payloads bundle means a full bind, which loads the packshot. A partial
            // update with payloads keeps the loaded image and only refreshes the text and the
            // selection.
            if (payloads.isEmpty) {
                picasso.load(cell.imageUrl).into(binding.ivPackshot)
            }
            // Selection drives both the activated state and the check mark, so the two change
            // together.
            binding.root.isActivated = cell.isSelected
            binding.ivSelected.isVisible = cell.isSelected
        }
    }
}
