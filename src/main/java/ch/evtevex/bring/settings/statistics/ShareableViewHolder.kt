package ch.evtevex.bring.settings.statistics

import android.widget.LinearLayout

/**
 * All fields are lateinit; reading one before assignment throws.
 */
class ShareableViewHolder {
	lateinit var context: BringStatisticsActivity
	lateinit var parent: LinearLayout
	lateinit var shareableViews: LinkedHashMap<*, *>
}
