/*
 * Binds one row of the list chooser from a BringUserListViewCell and turns taps on the row, its
 * settings button and its add-friends button into the uuid of the bound list, pushed to the relays
 * given at construction. render either redraws everything (empty payload bundle) or only the parts
 * whose payload keys pass hasPayloadOrEmpty. Both paths end by storing the list uuid and the
 * settings-mode flag, and the click streams read that uuid at tap time. Settings mode shows the
 * settings button, drag handle and overlay and turns the text and indicator white; leaving it puts
 * the theme colors back. Pressing the drag handle starts an ItemTouchHelper drag.
 */
package ch.evtevex.bring.homeview.listchooser

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.emoji.text.EmojiCompat
import androidx.recyclerview.widget.ItemTouchHelper
import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringEmojiCompat
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewListchooserUserListBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * The touch listener on the reorder handle never calls performClick, so the lint check for that is
 * suppressed for the class.
 */
@SuppressLint("ClickableViewAccessibility")
class BringUserListViewHolder(val binding: ViewListchooserUserListBinding,
                              touchHelper: ItemTouchHelper,
                              onClickedBringUserListIntent: PublishRelay<String>,
                              onClickedListSettingsIntent: PublishRelay<String>,
                              onClickedAddFriendsIntent: PublishRelay<String>,
                              val picasso: Picasso)
    : BringBaseViewHolder(binding) {

    /**
     * Null until the first render, and clicks are dropped while it is null; after a recycle it
     * holds the uuid of whichever cell was bound last.
     */
    var userListListUuid: String? = null
    /**
     * Copied from the cell's isInSettingsMode at the end of each render; nothing in this class
     * reads it.
     */
    var isInEditMode: Boolean = false

    init {
        // These subscriptions are made once per holder, not per bind, so they follow rebinding
        // only through userListListUuid.
        addDisposable(binding.btnListSettings.clicks().compose(mapListUuid()).subscribe(onClickedListSettingsIntent))
        addDisposable(binding.btnAddFriends.clicks().compose(mapListUuid()).subscribe(onClickedAddFriendsIntent))
        addDisposable(itemView.clicks().compose(mapListUuid()).subscribe(onClickedBringUserListIntent))

        // Swallows clicks on the overlay so they don't reach the list item below
        binding.settingsOverlay.setOnClickListener { }
        // Drag starts as soon as the finger touches down, with no long press; returning false
        // leaves the event unconsumed.
        binding.ivReorderHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(this)
            }
            false
        }
    }

    // Maps click events to the uuid of the currently bound list
    private fun mapListUuid(): ObservableTransformer<Unit, String> = ObservableTransformer { clicks ->
        clicks.filter { userListListUuid != null }.map { userListListUuid!! }
    }

    /**
     * The full path runs renderTheme before renderSettingsMode, so in settings mode the white
     * colors win over the theme colors.
     */
    override fun render(viewCell: BringRecyclerViewCell, payloads: Bundle) {
        val bringUserListViewCell = viewCell as BringUserListViewCell
        if (payloads.isEmpty) {
            renderName(bringUserListViewCell)
            renderCurrentList(bringUserListViewCell)
            renderTheme(bringUserListViewCell)
            renderPurchaseCount(bringUserListViewCell)
            binding.linkedToAssistant.visibility = if (bringUserListViewCell.isLinkedToGoogleAssistant) View.VISIBLE else View.GONE
            binding.members.setUsers(picasso, bringUserListViewCell.sortedMembers)
            binding.btnAddFriends.visibility = if (bringUserListViewCell.addFriendsButtonVisible) View.VISIBLE else View.GONE
            renderSettingsMode(bringUserListViewCell)
        } else {
            if (hasPayloadOrEmpty(payloads, "isCurrentList")) {
                renderCurrentList(bringUserListViewCell)
            }
            if (hasPayloadOrEmpty(payloads, "isInSettingsMode")) {
                renderSettingsMode(bringUserListViewCell)
            }
            if (hasPayloadOrEmpty(payloads, "sortedMembers")) {
                binding.members.setUsers(picasso, bringUserListViewCell.sortedMembers)
            }
            if (hasPayloadOrEmpty(payloads, "purchaseCount")) {
                renderPurchaseCount(bringUserListViewCell)
            }
            if (hasPayloadOrEmpty(payloads, "isLinkedToGoogleAssistant")) {
                binding.linkedToAssistant.visibility = if (bringUserListViewCell.isLinkedToGoogleAssistant) View.VISIBLE else View.GONE
            }
            if (hasPayloadOrEmpty(payloads, "listName")) {
                renderName(bringUserListViewCell)
            }
            if (hasPayloadOrEmpty(payloads, "listTheme")) {
                renderTheme(bringUserListViewCell)
            }
        }
        // Set after rendering in both paths, so taps always map to the cell bound most recently.
        userListListUuid = bringUserListViewCell.listUuid
        isInEditMode = bringUserListViewCell.isInSettingsMode
    }

    fun renderCurrentList(viewCell: BringUserListViewCell) {
        binding.ivSelectedListIndicator.visibility = if (viewCell.isCurrentList) View.VISIBLE else View.GONE
    }

    /**
     * Null or blank names show as empty text, for example "   " becomes ""; emoji processing runs
     * only once EmojiCompat is initialized and loaded, otherwise the raw name is shown.
     */
    fun renderName(viewCell: BringUserListViewCell) {
        var listName : CharSequence? = viewCell.listName
        listName = if(listName.isNullOrBlank()){
            ""
        } else if(BringEmojiCompat.initialized && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED){
            EmojiCompat.get().process(listName)
        } else {
            listName
        }

        binding.tvListName.text = listName
    }

    fun renderPurchaseCount(viewCell: BringUserListViewCell) {
        // purchaseCount serves both to pick the plural form and as the format argument.
        binding.tvItemCount.text = binding.tvItemCount.context.resources.getQuantityString(
                R.plurals.ITEM_COUNT, viewCell.purchaseCount, viewCell.purchaseCount)
        // INVISIBLE rather than GONE keeps the row's layout space when the count is hidden.
        binding.tvItemCount.visibility = if (viewCell.isPurchaseCountVisible) View.VISIBLE else View.INVISIBLE
    }

    fun renderSettingsMode(viewCell: BringUserListViewCell) {
        if (viewCell.isInSettingsMode) {
            toggleSettingsViews(true)
            // Can hide the handle again right after toggleSettingsViews made it visible, when the
            // cell disallows dragging.
            binding.ivReorderHandle.visibility = if (viewCell.dragHandleVisible) View.VISIBLE else View.GONE
            binding.tvListName.setTextColor(Color.WHITE)
            binding.ivSelectedListIndicator.imageTintList = ColorStateList.valueOf(Color.WHITE)
        } else {
            toggleSettingsViews(false)
            // Undoes the white text and tint applied in settings mode.
            renderTheme(viewCell)
        }
    }

    /**
     * Shows or hides the settings button, drag handle and overlay together.
     */
    fun toggleSettingsViews(show: Boolean) {
        binding.btnListSettings.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivReorderHandle.visibility = if (show) View.VISIBLE else View.GONE
        binding.settingsOverlay.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun renderTheme(viewCell: BringUserListViewCell) {
        binding.ivThemeImage.setImageResource(viewCell.themeImageResource)
        binding.tvListName.setTextColor(viewCell.themeTextColor)
        binding.ivSelectedListIndicator.imageTintList = ColorStateList.valueOf(viewCell.themeTextColor)
    }
}
