/*
 * Picks the first present brochure in list order, which follows the order of the requested ids. An
 * empty list, or a list of only empty Optionals, gives Optional.empty().
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object FirstPresentOptional : Function<List<Optional<Brochure>>, Optional<Brochure>> {
	override fun apply(listOfOptionalBrochures: List<Optional<Brochure>>): Optional<Brochure> =
		listOfOptionalBrochures.firstOrNull { it.isPresent } ?: Optional.empty()
}
