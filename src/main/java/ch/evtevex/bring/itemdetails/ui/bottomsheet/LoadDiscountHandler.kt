/*
 * Combines a loaded discount with the configuration of its provider into the data that the sheet
 * shows.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDiscountData
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Pairs the loaded discount with its provider's configuration (when the provider is known). */
internal class LoadDiscountHandler(private val discount: Optional<BringDiscount>) :
    Function<Optional<BringDiscountProvider>, Optional<ItemDetailsDiscountData>> {

    override fun apply(provider: Optional<BringDiscountProvider>): Optional<ItemDetailsDiscountData> {
        // get() is safe to call because LoadDiscountFunction builds this handler only for a
        // present discount. An unknown provider is stored as null, and the result is never empty.
        return Optional.of(ItemDetailsDiscountData(discount.get(), provider.orElse(null)))
    }
}
