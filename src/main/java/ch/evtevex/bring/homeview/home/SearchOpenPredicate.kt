/*
 * Passes only bottom-sheet events of type BringBottomSheetEvent.Search.Open; all others are
 * filtered out.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent

import io.reactivex.rxjava3.functions.Predicate

object SearchOpenPredicate : Predicate<BringBottomSheetEvent> {

	override fun test(event: BringBottomSheetEvent) = event is BringBottomSheetEvent.Search.Open

}
