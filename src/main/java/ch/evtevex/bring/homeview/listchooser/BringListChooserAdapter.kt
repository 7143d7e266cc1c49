/*
 * Builds the list chooser screen's rows from cells and turns user actions into relay streams that
 * observers subscribe to. onCreateViewHolder picks one of three holders by view type and hands
 * each the relays it emits on. Full binds of sponsored list themes are reported as impressions.
 * Drag-to-reorder is driven by one ItemTouchHelper shared with every user list holder, and each
 * move is published on reorderList.
 */
package ch.evtevex.bring.homeview.listchooser

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.homeview.databinding.ViewListchooserListActivatorsHorizontalBinding
import ch.evtevex.bring.homeview.databinding.ViewListchooserUserListBinding
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import ch.evtevex.bring.listthemes.common.BringListTheme

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import kotlin.Pair

class BringListChooserAdapter(
        context: Context,
        val sponsoredListsManager: BringSponsoredListsManager,
        val picasso: Picasso
) : BringBaseRecyclerViewAdapter() {

    /**
     * Built from the constructor context and used only for the create-list row; the other holders
     * inflate from parent.context.
     */
    val layoutInflater = LayoutInflater.from(context)

    /**
     * Every holder of a given type receives the same relay instance, so one subscription sees
     * clicks from all rows.
     */
    val activatorClickedIntent = PublishRelay.create<BringListTheme>()
    val createListIntent = PublishRelay.create<Boolean>()
    val onClickedBringUserListIntent = PublishRelay.create<String>()
    val onClickedListSettingsIntent = PublishRelay.create<String>()
    val onClickedAddFriendsIntent = PublishRelay.create<String>()
    /**
     * Carries (from, to) adapter positions for each drag step, so one long drag can emit several
     * pairs, e.g. (2,3) then (3,4).
     */
    val reorderList = PublishRelay.create<Pair<Int, Int>>()

    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, viewCell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, viewCell, payloads)
        // An empty payload list marks a full bind, so a payload-only refresh of an ad list does
        // not count a second impression.
        if (payloads.isEmpty() && viewCell is BringUserListViewCell) {
            val theme = viewCell.theme
            // only sponsored list themes are tracked
            if (theme.themeActivator.isAd) {
                sponsoredListsManager.bringTrack(theme, "Impression-SL-Chooser")
            }
        }
    }

    val reorderCallback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only user list rows in edit mode can be dragged up or down. Swipe flags are always
            // 0, so onSwiped never runs.
            if (viewHolder is BringUserListViewHolder && viewHolder.isInEditMode) {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
            return makeMovementFlags(0, 0)
        }

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Stops a list row from being dropped onto an activator row or the create-list row.
            if (source.itemViewType != target.itemViewType) {
                return false
            }

            // Both positions are read before notifyItemMoved, so the relay gets the pre-move
            // indexes. This method does not change the order of the adapter's cells.
            this@BringListChooserAdapter.reorderList.accept(Pair(source.adapterPosition, target.adapterPosition))
            this@BringListChooserAdapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // no-op
        }
    }

    /**
     * One helper instance is passed to every BringUserListViewHolder this adapter creates.
     */
    val touchHelper = ItemTouchHelper(reorderCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used as an ordinal into BringListChooserViewType, so a value outside
        // its range throws.
        return when (BringListChooserViewType.values()[viewType]) {
            BringListChooserViewType.ListActivator ->
                BringListActivatorHorizontalViewHolder(
                        ViewListchooserListActivatorsHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        activatorClickedIntent,
                        sponsoredListsManager
                )
            BringListChooserViewType.ListView ->
                BringUserListViewHolder(
                        ViewListchooserUserListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        touchHelper,
                        onClickedBringUserListIntent,
                        onClickedListSettingsIntent,
                        onClickedAddFriendsIntent,
                        picasso
                )
            BringListChooserViewType.NewList ->
                BringSimpleStateViewHolder(
                        layoutInflater.inflate(R.layout.view_listchooser_create_list, parent, false),
                        R.id.btnCreateList,
                        createListIntent
                )
        }
    }
}
