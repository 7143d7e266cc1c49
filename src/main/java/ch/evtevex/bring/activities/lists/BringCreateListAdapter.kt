/*
 * Shows list themes and spacers in a RecyclerView and reports taps through listSelectedIntent.
 * Each theme holder subscribes its item clicks to that shared relay and emits the theme last
 * rendered into it. On bind, any theme whose activator is an ad reports an impression, with its
 * campaign, through the sponsored list ad tracker.
 */
package ch.evtevex.bring.activities.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.core.tracking.BringSponsoredListAdTracker
import ch.evtevex.bring.homeview.databinding.ViewCreatelistListThemeBinding
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.NoWhenBranchMatchedException

class BringCreateListAdapter(val sponsoredListsManager: BringSponsoredListsTrackingManager) :
    BringBaseRecyclerViewAdapter() {

    /**
     * All CreateListViewHolders feed this one relay, so subscribers receive every tapped theme
     * from any row.
     */
    val listSelectedIntent: PublishRelay<BringListTheme> = PublishRelay.create()

    // ordinal 0 shows a list theme, ordinal 1 a spacer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (BringCreateListViewType.values()[viewType].ordinal) {
            // The viewType is used as an index into values(), so an out-of-range int throws there
            // before reaching the else branch.
            0 -> CreateListViewHolder(
                ViewCreatelistListThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listSelectedIntent
            )
            // The spacer height is 32 converted from dip to pixels.
            1 -> BringSpacerViewHolder(parent, 32.dip2px())
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * This runs on every bind, including payload rebinds, so a sponsored theme reports an
     * impression each time its cell is bound again.
     */
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)
        if (cell is BringCreateListCell) {
            val theme = cell.theme
            if (theme.themeActivator.isAd) {
                val sponsoredListAdTracker: BringSponsoredListAdTracker = sponsoredListsManager.sponsoredListAdTracker
                sponsoredListAdTracker.trackEvent(
                    "ImpressionSLCreation",
                    TrackingPlaceholderReplacements(mapOf("campaign" to theme.themeActivator.campaign))
                )
            }
        }
    }

    class CreateListViewHolder(val binding: ViewCreatelistListThemeBinding, selectThemeIntent: PublishRelay<BringListTheme>) :
        BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        var listTheme: BringListTheme? = null

        /**
         * The subscription is made once per holder and lives as long as the holder does. The
         * filter drops taps that arrive before the first render.
         */
        init {
            val observer = itemView.clicks()
                .filter { listTheme != null }
                .map { listTheme!! }
                .subscribe(selectThemeIntent)
            addDisposable(observer)
        }

        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
            // A cell of any other type bound here throws ClassCastException.
            cellItem as BringCreateListCell
            binding.ivTheme.setImageResource(cellItem.theme.themeImage)
            (binding.listSelected).visibility = if (cellItem.selected) View.VISIBLE else View.GONE
            // This is set last so clicks always emit the theme currently shown in this reused
            // holder.
            listTheme = cellItem.theme
        }
    }
}
