/*
 * Emits the current view state paired with the new bitmap on updateImageEvent.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.graphics.Bitmap

class UpdateImageAction(
    val fragment: BringItemDetailsBottomFragment,
    val bitmap: Bitmap,
) : () -> Unit {

    override fun invoke() {
        // currentViewState must be non-null when this runs, or the !! throws.
        fragment.updateImageEvent.accept(Pair(fragment.currentViewState!!, bitmap))
    }
}
