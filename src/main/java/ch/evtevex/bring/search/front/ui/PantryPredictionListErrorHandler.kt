/*
 * Maps any error while loading pantry predictions to an empty item list instead.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import io.reactivex.rxjava3.functions.Function

object PantryPredictionListErrorHandler : Function<Throwable, List<BringItem>> {
	override fun apply(it: Throwable): List<BringItem> {
		return listOf()
	}
}
