/*
 * Maps any provider configuration Optional, empty or present, to the constant string
 * "OpenStoreFinder" without reading it.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object OpenStoreFinderMessage : Function<Optional<BringDiscountProvider>, String> {

	override fun apply(ignore: Optional<BringDiscountProvider>): String = "OpenStoreFinder"
}
