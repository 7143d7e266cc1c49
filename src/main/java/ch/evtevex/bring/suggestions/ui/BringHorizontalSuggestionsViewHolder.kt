/*
 * Shows a horizontal, scrolling RecyclerView of pantry suggestions inside one row of an outer
 * list. The constructor builds an adapter wired to the click subjects it receives, then attaches
 * that adapter with a horizontal layout manager and spacing. Afterwards, render hands new cells to
 * the same adapter. Item clicks and more-suggestions clicks therefore reach whoever subscribes to
 * the subject and relay passed in.
 */
package ch.evtevex.bring.suggestions.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.R
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.HorizontalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.subjects.PublishSubject
import kotlinx.android.extensions.LayoutContainer

class BringHorizontalSuggestionsViewHolder(
  override val containerView: View,
  iconLoader: BringIconLoader,
  localizationSystem: BringLocalizationSystem,
  itemClicked: PublishSubject<BringPantryItemViewModel>,
  moreSuggestionsClicked: PublishRelay<Boolean>
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

  /**
   * The adapter is built once for each holder, and every later render call reuses it, so the click
   * streams stay bound for the holder's whole life.
   */
  private val adapter: BringHorizontalSuggestionsAdapter =
    BringHorizontalSuggestionsAdapter(
      containerView.context,
      iconLoader,
      localizationSystem,
      itemClicked,
      moreSuggestionsClicked
    )

  init {
    val rvSuggestionsRecyclerView = containerView.findViewById<RecyclerView>(R.id.rvSuggestionsRecyclerView)

    rvSuggestionsRecyclerView.adapter = adapter
    rvSuggestionsRecyclerView.layoutManager =
      LinearLayoutManager(rvSuggestionsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)

    // Both item spacings are 1.5 converted by dip2px. Both edge margins come from the same dimen
    // resource, so start and end look the same.
    val res = itemView.context.resources

    val horizontalItemSpacing = 1.5f.dip2px()
    val horizontalItemSpacingEnd = 1.5f.dip2px()
    val safeMarginStart = res.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end)
    val safeMarginEnd = res.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end)

    rvSuggestionsRecyclerView.addItemDecoration(
      HorizontalSpaceItemDecoration(
        horizontalItemSpacing,
        horizontalItemSpacingEnd,
        safeMarginStart,
        safeMarginEnd,
        setOf(BringPantryItemViewHolder::class.java)
      )
    )
  }

  /**
   * Does nothing but forward to the adapter and returns whatever adapter.render returns.
   */
  fun render(items: List<BringRecyclerViewCell>) = adapter.render(items)
}
