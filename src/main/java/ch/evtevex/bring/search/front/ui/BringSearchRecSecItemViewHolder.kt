/*
 * Draws one item of the recommended section through the shared item cell rendering, always
 * unselected, and exposes taps on it as RecommendationSectionClick events that carry the tapped
 * item. render keeps the cell it draws. recommendationClicks reads that cell at tap time, after
 * RecSecPredicate has dropped taps made before any render. The stream is only built here; a caller
 * must subscribe to it.
 */
package ch.evtevex.bring.search.front.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.common.viewholders.BringBaseItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber

class BringSearchRecSecItemViewHolder(
    binding: ViewBinding,
    iconLoader: BringIconLoader,
    settings: BringUserSettings
) : BringBaseItemViewHolder<BringViewItemCell>(binding, iconLoader, settings) {
    /**
     * Null until the first render; replaced on every rebind.
     */
    var cell: BringViewItemCell? = null
    override fun render(cellItem: BringViewItemCell, payloads: Bundle) {
        val viewItemCell = cellItem
        // Stored before drawing, so later taps map to the item now shown.
        cell = viewItemCell
        // Selection is passed as false, so this cell never draws as selected.
        super.render(
            viewItemCell.bringItem.itemId,
            viewItemCell.bringItem.name,
            viewItemCell.bringItem.specification,
            false,
            viewItemCell.itemEmbellishments,
            viewItemCell.cellEmbellishments,
            viewItemCell.gridIndex,
            false,
            payloads
        )
    }

    private class RecommendationClickFunction(private val enclosingHolder: BringSearchRecSecItemViewHolder) : Function<Unit, SearchItemEvent.RecommendationSectionClick> {
        
        override fun apply(o: Unit): SearchItemEvent.RecommendationSectionClick {
            // The !! relies on RecSecPredicate having let the same tap through.
            return SearchItemEvent.RecommendationSectionClick(this.enclosingHolder.cell!!.bringItem)
        }
    }

    // Lets through only clicks on a bound cell.
    private class RecSecPredicate(private val enclosingHolder: BringSearchRecSecItemViewHolder) : Predicate<Any> {
        override fun test(o: Any): Boolean {
            return enclosingHolder.cell != null
        }
    }

    /** Clicks on the rendered recommended-section item. */
    val recommendationClicks: Observable<SearchItemEvent.RecommendationSectionClick> =
        clicks
            .filter(RecSecPredicate(this))
            .map(RecommendationClickFunction(this))
            .doOnError(ExceptionLogConsumer)


    /**
     * Logs stream errors without handling them, so the error still reaches the subscriber.
     */
    private object ExceptionLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.e(throwable, "exception during click item")
        }
    }
}
