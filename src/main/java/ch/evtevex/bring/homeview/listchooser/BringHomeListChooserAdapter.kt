/*
 * Adapter of the home list chooser with three row kinds: inline theme activators, the user's lists
 * and a create-list button. Clicks leave through the public relays, and full binds of sponsored
 * list themes are tracked as impressions. User list rows can be dragged up or down while in edit
 * mode, and each step of a drag is reported as a position pair on reorderList.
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
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListTheme

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import kotlin.Pair

/**
 * context only builds layoutInflater; the activator and user list rows inflate from the parent's
 * context.
 */
class BringHomeListChooserAdapter(
        context: Context,
        val sponsoredListsManager: BringSponsoredListsTrackingManager,
        val picasso: Picasso
) : BringBaseRecyclerViewAdapter() {

    val layoutInflater = LayoutInflater.from(context)

    /**
     * PublishRelays never error or complete and keep no values, so a click emitted before anyone
     * subscribes is lost.
     */
    val activatorClickedIntent = PublishRelay.create<BringListTheme>()
    val createListIntent = PublishRelay.create<Boolean>()
    val onClickedBringUserListIntent = PublishRelay.create<String>()
    val onClickedListSettingsIntent = PublishRelay.create<String>()
    val onClickedAddFriendsIntent = PublishRelay.create<String>()
    /**
     * One (from, to) pair per onMove call, so a single drag over several rows can emit several
     * pairs.
     */
    val reorderList = PublishRelay.create<Pair<Int, Int>>()

    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, viewType: Int, viewCell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, viewType, viewCell, payloads)
        // Empty payloads mean a full bind; partial rebinds with payloads are not counted as
        // impressions, but every full bind of a sponsored row is.
        if (payloads.isEmpty() && viewCell is BringUserListViewCell) {
            val theme = viewCell.theme
            // only sponsored list themes are tracked
            if (theme.themeActivator.isAd) {
                sponsoredListsManager.sponsoredListAdTracker.trackEvent(
                    "Impression-SL-Chooser",
                    TrackingPlaceholderReplacements(mapOf("campaign" to theme.themeActivator.campaign))
                )
            }
        }
    }

    val reorderCallback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only user list rows in edit mode get drag flags, and swipe flags are 0 for every
            // row.
            if (viewHolder is BringHomeUserListViewHolder && viewHolder.isInEditMode) {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
            return makeMovementFlags(0, 0)
        }

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // A move across view types is refused, so a list can't be dropped onto the activator
            // or create-list row.
            if (source.itemViewType != target.itemViewType) {
                return false
            }

            this@BringHomeListChooserAdapter.reorderList.accept(Pair(source.adapterPosition, target.adapterPosition))
            this@BringHomeListChooserAdapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
            return true
        }

        // Never called, since no row has swipe flags.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // no-op
        }
    }

    /**
     * Must stay below reorderCallback: properties initialise top to bottom, so moving it up would
     * hand ItemTouchHelper a null callback.
     */
    val touchHelper = ItemTouchHelper(reorderCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal of BringListChooserViewType; a number outside its range throws.
        return when (BringListChooserViewType.values()[viewType]) {
            BringListChooserViewType.INLINE_ACTIVATORS ->
                BringListActivatorHorizontalViewHolder(
                        ViewListchooserListActivatorsHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        activatorClickedIntent,
                        sponsoredListsManager
                )
            // Every user list row shares the one touchHelper and the same click relays.
            BringListChooserViewType.USER_LIST ->
                BringHomeUserListViewHolder(
                        ViewListchooserUserListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        touchHelper,
                        onClickedBringUserListIntent,
                        onClickedListSettingsIntent,
                        onClickedAddFriendsIntent,
                        picasso
                )
            // Taps on the btnCreateList view emit on createListIntent.
            BringListChooserViewType.CREATE_LIST ->
                BringSimpleStateViewHolder(
                        layoutInflater.inflate(R.layout.view_listchooser_create_list, parent, false),
                        R.id.btnCreateList,
                        createListIntent
                )
        }
    }
}
