package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

abstract class StoreHeroContentCell<T : BringConnectStorefront.SlideItem>(val slideItem: BringConnectStorefront.SlideItem) : BringRecyclerViewCell {

    /**
     * The slide this cell shows, typed as the kind of slide the subclass stands for.
     */
    abstract val cellItem: T
    
    /**
     * Contents compare only the slide items, whatever each cell's type argument.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = other is StoreHeroContentCell<*> && slideItem == other.slideItem
}
