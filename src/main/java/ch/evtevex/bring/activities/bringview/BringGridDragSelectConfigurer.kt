/*
 * Configures a DragSelectTouchListener when invoked as a function: hotspot height is 96 passed
 * through dip2px, and the mode is range selection.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.utils.extensions.dip2px

import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode

internal object BringGridDragSelectConfigurer : (DragSelectTouchListener) -> Unit {
	override fun invoke(touchListener: DragSelectTouchListener) {
		touchListener.hotspotHeight = 96.dip2px()
		// RANGE selects every item between where the drag started and the current item.
		touchListener.mode = Mode.RANGE
	}
}
