package ch.evtevex.bring.discounts.ui.providerlanding

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.discounts.databinding.ViewDiscountsMappingTitleBinding

class BringDiscountsMappingTitleViewHolder(val binding: ViewDiscountsMappingTitleBinding) :
    BringBaseViewHolder<BringDiscountsMappingTitleCell>(binding) {

    override fun render(cellItem: BringDiscountsMappingTitleCell, payloads: Bundle) {
        val title = cellItem.title
        // A null title clears the text the view already holds, which on a recycled holder may come
        // from an earlier cell.
        if (title != null) {
            binding.tvMatchingDiscountsTitle.text = title
        } else {
            binding.tvMatchingDiscountsTitle.text = ""
        }
        binding.tvListName.text = cellItem.subHeader
    }
}
