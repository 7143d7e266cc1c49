/*
 * Turns a loaded discount digest, present or empty, into the fixed label emitted after a chooser
 * favourite is added.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object ChooserFavouriteAddedLabelMapper : Function<Optional<BringDiscountsDigest>, String> {
    override fun apply(bringDiscountsDigest: Optional<BringDiscountsDigest>): String {
        return "Favourite added"
    }
}
