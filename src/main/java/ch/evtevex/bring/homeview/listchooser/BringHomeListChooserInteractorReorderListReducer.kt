/*
 * Unpacks a (from, to) index pair into a reorder reducer; first is the source position, second the
 * target.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

	object BringHomeListChooserInteractorReorderListReducer : Function<Pair<Int, Int>, ListChooserReorderReducer> {
		override fun apply(fromToPair: Pair<Int, Int>): ListChooserReorderReducer {
			return ListChooserReorderReducer(fromToPair.first, fromToPair.second)
		}
	}
