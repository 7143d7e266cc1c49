package ch.evtevex.bring.search.front.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.common.viewholders.BringBaseItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber

/**
 * Renders a recommendation-section item and maps its clicks to RecommendationSectionClick.
 */
class BringSearchRecSecItemViewHolder(
    binding: ViewBinding,
    iconLoader: BringIconLoader,
    settings: BringUserSettings
) : BringBaseItemViewHolder(binding, iconLoader, settings) {
    /**
     * Null until render is called.
     */
    var cell: BringViewItemCell? = null
    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        val viewItemCell = cellItem as BringViewItemCell
        cell = viewItemCell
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
            // Throws if no cell has been rendered yet. The classId 0 check in RecSecPredicate is
            // what keeps unbound clicks away from here.
            return SearchItemEvent.RecommendationSectionClick(this.enclosingHolder.cell!!.bringItem)
        }
    }

    // classId 0 filters clicks without a bound cell; any other id filters template activity events while rendering.
    private class RecSecPredicate (private val classId: Int,  private val enclosingHolder: Any) : Predicate<Any> {
        override fun test(o: Any): Boolean {
            return when (classId) {
                // enclosingHolder must match the type expected for classId, or the cast throws
                // ClassCastException.
                0 -> (enclosingHolder as BringSearchRecSecItemViewHolder).cell != null
                else -> !(enclosingHolder as BringTemplateSelectItemActivity).rendering
            }
        }
    }


    private object ExceptionLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Only logs. The error is not rethrown from here.
            Timber.e(throwable, "exception during click item")
        }
    }
}
