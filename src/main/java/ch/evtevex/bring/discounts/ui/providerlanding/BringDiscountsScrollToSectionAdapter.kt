/*
 * Builds the chip view holders of a scroll-to-section row. Each holder is inflated unattached to
 * its parent and given the shared relay that carries chip clicks.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.discounts.databinding.ViewDiscountsChipBinding

import com.jakewharton.rxrelay3.PublishRelay

class BringDiscountsScrollToSectionAdapter(val scrollToSectionButtonClick: PublishRelay<ScrollToSection>) :
    BringBaseRecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Indexing values() and taking the ordinal gives back viewType itself, but throws first if
        // viewType is out of range. Only 14 is accepted, and anything else throws
        // IllegalArgumentException.
        return when (BringDiscountProviderLandingViewType.values()[viewType].ordinal) {
            // scroll-to-section chip
            14 -> BringDiscountsScrollToSectionCellViewHolder(
                ViewDiscountsChipBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), scrollToSectionButtonClick
            )
            else -> throw IllegalArgumentException()
        }
    }
}
