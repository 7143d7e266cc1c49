/*
 * Extension helpers that set or read a bottom sheet's state.
 */
package ch.evtevex.bring.base.behaviors

import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<*>.expand() {
	state = BottomSheetBehavior.STATE_EXPANDED
}

fun BottomSheetBehavior<*>.isExpanded(): Boolean {
	return state == BottomSheetBehavior.STATE_EXPANDED
}

fun BottomSheetBehavior<*>.dismiss() {
	// A sheet that cannot be hidden collapses to its peek height instead.
	state = if (isHideable) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.hide() {
	state = BottomSheetBehavior.STATE_HIDDEN
}
