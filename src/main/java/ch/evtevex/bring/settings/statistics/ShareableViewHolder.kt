package ch.evtevex.bring.settings.statistics

import android.view.View
import android.widget.LinearLayout

/**
 * The off-screen sharing layout of one render: [parent] receives the shareable cells, and
 * [shareableViews] maps a share handle's uniqueIdentifier to the container that groups the cells
 * of that image.
 */
class ShareableViewHolder(
	val context: BringStatisticsActivity,
	val parent: LinearLayout,
) {
	val shareableViews: LinkedHashMap<String, View> = LinkedHashMap()
}
