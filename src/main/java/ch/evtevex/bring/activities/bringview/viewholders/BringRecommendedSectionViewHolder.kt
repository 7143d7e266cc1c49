/*
 * Shows a recommended section's title and reports clicks on it. Render stores the cell and tracks
 * an impression. The click stream set up in init sends that cell's item into the shared relay.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.activities.bringview.BringViewRecommendedSectionCell
import ch.evtevex.bring.activities.bringview.BringViewRecommendedSectionState
import ch.evtevex.bring.ad.recommendations.BringRecommendationManager
import ch.evtevex.bring.ui.widgets.BringTextView700

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

class BringRecommendedSectionViewHolder(override val containerView: View, parent: View, recommendedSectionClicked: PublishRelay<BringViewRecommendedSectionState>, private val recommendationManager: BringRecommendationManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var cell: BringViewRecommendedSectionCell? = null

    init {
        // Clicks are observed until the parent view detaches. Clicks that arrive before the first
        // render are dropped by the null filter.
        RxView.clicks(containerView)
                .takeUntil(RxView.detaches(parent))
                .filter { cell != null }
                .map { cell!!.cellItem }
                .subscribe { recommendedSectionClicked.accept(it) }
    }

    fun render(cell: BringViewRecommendedSectionCell) {
        this.cell = cell

        val view = containerView.findViewById<BringTextView700>(ch.evtevex.bring.R.id.bringSectionViewTitle)
        view.text = cell.cellItem.title

        // Runs on every render, so binding the holder again tracks another impression for the
        // item's open value.
        recommendationManager.trackImpressionOfRecommendedSection(cell.cellItem.open)
    }
}
