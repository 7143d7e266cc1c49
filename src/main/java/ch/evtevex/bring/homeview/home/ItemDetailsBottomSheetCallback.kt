/*
 * Reacts to state changes of the item-details bottom sheet on top of the shared home-view
 * callback. Each new state is pushed to the fragment's itemDetailStateIntent, the search sheet
 * stays draggable only while the details sheet is hidden, and a collapse rebinds the main list's
 * callbacks.
 */
package ch.evtevex.bring.homeview.home

import android.view.View

import ch.evtevex.bring.base.behaviors.isExpanded
import ch.evtevex.bring.homeview.databinding.FragmentHomeViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ItemDetailsBottomSheetCallback(
		private val fragment: BringHomeViewFragment,
		binding: FragmentHomeViewBinding,
		impl: Lazy<DeeplinkNavigationActor?>
) : BringHomeViewBottomSheetCallback(
		fragment,
		binding,
		false,
		true,
		impl
) {

	/**
	 * Other sheets count as open only when the search sheet is expanded.
	 */
	override fun areOtherBottomSheetsOpen(): Boolean = fragment.searchBottomSheetBehaviour.isExpanded

	override fun onStateChanged(bottomSheet: View, newState: Int) {
		super.onStateChanged(bottomSheet, newState)
		fragment.itemDetailStateIntent.accept(newState)
		fragment.searchBottomSheetBehaviour.isDraggable = newState == BottomSheetBehavior.STATE_HIDDEN
		if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
			fragment.homeViewRecyclerViewManager.bindCallbacksToMainViewRecyclerView(
					fragment.binding.rvMainView,
					fragment,
					fragment.itemDetailsBottomSheetBehaviour
			)
		}
	}
}
