/*
 * Tracks a Swiss made insights impression every time the cell is rendered. The cell's contents are
 * not read, so rebinding the same cell tracks the impression again.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicBooleanCell
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

class SwissMadeViewHolder(v: View,
                          private val googleAnalyticsTracker: BringGoogleAnalyticsTracker)
    : BringBaseViewHolder<BringBasicBooleanCell>(v) {

    override fun render(cellItem: BringBasicBooleanCell, payloads: List<Any>) {
        googleAnalyticsTracker.trackInsightsEvent("SwissMade", BringGoogleAnalyticsTracker.SWISSMADE.SWISSMADE_IMPRESSION())
    }

}
