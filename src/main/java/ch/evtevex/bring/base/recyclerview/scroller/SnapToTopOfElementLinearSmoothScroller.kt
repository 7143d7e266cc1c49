/*
 * Smooth scroller that ends with the target item's top edge aligned to the top of the list.
 */
package ch.evtevex.bring.base.recyclerview.scroller

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToTopOfElementLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }
}
