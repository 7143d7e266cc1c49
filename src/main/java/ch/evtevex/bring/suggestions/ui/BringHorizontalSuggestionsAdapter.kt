/*
 * Creates the view holders for a horizontal row of pantry suggestions and a "more" entry. Item
 * width is computed once at construction from the system display width rather than from the
 * parent's width, so each pantry item takes one column of the grid. Taps on items go to
 * itemClicked and taps on the "more" entry go to moreSuggestionsClicked, and both are handed on to
 * the view holders.
 */
package ch.evtevex.bring.suggestions.ui

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.R
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringMoreViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.subjects.PublishSubject

class BringHorizontalSuggestionsAdapter(
    context: Context,
    private val bringIconLoader: BringIconLoader,
    private val localizationSystem: BringLocalizationSystem,
    private val itemClicked: PublishSubject<BringPantryItemViewModel>,
    private val moreSuggestionsClicked: PublishRelay<Boolean>
) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val pantryItemWidth: Int

    init {
        // Screen width minus the side margins and item spacing, split evenly across the columns
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val columnCount = UiUtil.getColumnCount(context)
        val offset = dip2px(1.5f)
        val totalMargin =
            context.resources.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end) * 2
        // Integer division truncates any remainder. For example, with a width of 1080, margins of
        // 2 × 48 = 96, four columns and an offset of 4, the width is (1080 − 96 − 3 × 8) / 4 =
        // 240.
        pantryItemWidth = (screenWidth - totalMargin - (columnCount - 1) * offset * 2) / columnCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view types 2 and 7 are handled, and any other type throws.
        return when (viewType) {
            // pantry item
            2 -> {
                val bringPantryItemView: View = layoutInflater.inflate(
                    R.layout.view_bring_pantry_item_on_main, parent, false
                )
                // This overrides the width set in the layout, so every pantry item gets the same
                // computed width.
                bringPantryItemView.layoutParams.width = pantryItemWidth
                BringPantryItemViewHolder(
                    bringPantryItemView,
                    bringIconLoader,
                    localizationSystem,
                    parent,
                    itemClicked,
                    null
                )
            }
            // "more" entry
            7 -> {
                val bringMoreView: View = layoutInflater.inflate(
                    R.layout.view_bring_more, parent, false
                )
                BringMoreViewHolder(bringMoreView, moreSuggestionsClicked)
            }
            else -> throw RuntimeException("Invalid view type in BringHorizontalSuggestionsAdapter")
        }
    }
}
