/*
 * Maps any provider lookup result, present or empty, to the constant label for a favourite added
 * in the landing flow.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object LandingFavouriteAddedLabelMapper : Function<Optional<BringDiscountProvider>, String> {
    override fun apply(discountProviderOptional: Optional<BringDiscountProvider>): String {
        return "Provider added as favourite"
    }
}
