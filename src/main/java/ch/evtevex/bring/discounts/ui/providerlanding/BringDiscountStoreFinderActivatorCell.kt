/*
 * A recycler cell holding the three optional texts of the store-finder prompt on the provider
 * landing list.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringDiscountStoreFinderActivatorCell(
    val title: String?,
    val message: String?,
    val buttonText: String?
) : BringRecyclerViewCell {

    /**
     * The ordinal changes if the enum is reordered, which changes the number used to match this
     * cell to its holder.
     */
    override val viewType = BringDiscountProviderLandingViewType.STORE_FINDER_ACTIVATOR.ordinal

    /**
     * Only the type is checked, so any two such cells count as one item, and text changes come
     * through contentsTheSame as updates.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is BringDiscountStoreFinderActivatorCell

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        if (other is BringDiscountStoreFinderActivatorCell) {
            return title == other.title && message == other.message && buttonText == other.buttonText
        }
        return false
    }

    override fun toString(): String {
        return "Title:$title Message:$message ButtonText:$buttonText"
    }
}
