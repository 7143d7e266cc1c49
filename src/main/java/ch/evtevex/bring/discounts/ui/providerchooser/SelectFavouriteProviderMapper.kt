/*
 * Converts a tapped favourite provider cell into the event that the click consumer handles.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

class SelectFavouriteProviderMapper :
    (BringDiscountProviderCell) -> BringProviderChooserEvent.SelectFavouriteProviderEvent {

    /**
     * Copies the cell's providerDetails and discountCount into the event unchanged.
     */
    override fun invoke(cell: BringDiscountProviderCell): BringProviderChooserEvent.SelectFavouriteProviderEvent {
        return BringProviderChooserEvent.SelectFavouriteProviderEvent(
            provider = cell.providerDetails,
            discountCount = cell.discountCount
        )
    }
}
