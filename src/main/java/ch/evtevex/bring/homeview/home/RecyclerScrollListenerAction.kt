/*
 * Runs with a scroll listener and hides the bottom sheet if it is collapsed. It then detaches that
 * listener from the recycler view, but only when the fragment is at least started; otherwise the
 * listener stays registered.
 */
package ch.evtevex.bring.homeview.home

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.behaviors.hide
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RecyclerScrollListenerAction(
	private val behavior: BottomSheetBehavior<*>,
	private val fragment: BringHomeViewFragment,
	private val recyclerView: RecyclerView) : (RecyclerView.OnScrollListener) -> Unit {

	override fun invoke(listener: RecyclerView.OnScrollListener) {
		if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
			behavior.hide()
		}

		if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			recyclerView.removeOnScrollListener(listener)
		}
	}
}
