/*
 * Ignores the event it receives and maps every bottom-sheet event to
 * BottomSheetBehavior.STATE_EXPANDED.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.reactivex.rxjava3.functions.Function

object SearchOpenMapper : Function<BringBottomSheetEvent, Int> {

	override fun apply(event: BringBottomSheetEvent): Int = BottomSheetBehavior.STATE_EXPANDED
}
