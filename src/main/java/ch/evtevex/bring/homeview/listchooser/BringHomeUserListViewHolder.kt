/*
 * Shows one user list row in the list chooser and turns taps on it into events that carry the
 * list's uuid. Taps on the row, the settings button and the add-friends button each publish the
 * uuid stored by the last render to their own relay, and they publish nothing while no uuid is
 * stored. render either redraws the whole row or, when a payload bundle is given, only the parts
 * it names. It also switches the row between its normal layout and its settings layout.
 */
package ch.evtevex.bring.homeview.listchooser

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewListchooserUserListBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The lint warning about the handle's touch listener not calling performClick is suppressed for
 * the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
class BringHomeUserListViewHolder(
		val binding: ViewListchooserUserListBinding,
		touchHelper: ItemTouchHelper,
		onClickedBringUserListIntent: PublishRelay<String>,
		onClickedListSettingsIntent: PublishRelay<String>,
		onClickedAddFriendsIntent: PublishRelay<String>,
		val picasso: Picasso) : BringBaseViewHolder<BringUserListViewCell>(binding) {

	/**
	 * Uuid of the list bound by the last render. The click streams read it at click time, so a
	 * recycled holder reports the list it shows now.
	 */
	var userListListUuid: String? = null

	/**
	 * Set from the bound cell at the end of every render, whether full or partial.
	 */
	var isInEditMode = false

	init {
		binding.btnListSettings.clicks()
				.filter { userListListUuid != null }
				.map { userListListUuid!! }
				.subscribe(onClickedListSettingsIntent)
				.let { addDisposable(it) }

		binding.btnAddFriends.clicks()
				.filter { userListListUuid != null }
				.map { userListListUuid!! }
				.subscribe(onClickedAddFriendsIntent)
				.let { addDisposable(it) }

		itemView.clicks()
				.filter { userListListUuid != null }
				.map { userListListUuid!! }
				.subscribe(onClickedBringUserListIntent)
				.let { addDisposable(it) }

		binding.settingsOverlay.setOnClickListener {
			// swallows clicks so they don't reach the item view
		}

		// Pressing the handle starts a drag right away through the ItemTouchHelper. Returning
		// false leaves the touch event unconsumed.
		binding.ivReorderHandle.setOnTouchListener { _, event ->
			if (event.action == MotionEvent.ACTION_DOWN) {
				touchHelper.startDrag(this)
			}
			false
		}
	}

	override fun render(cell: BringUserListViewCell, payloads: Bundle) {
		val castCell = cell
		// An empty bundle means a full bind, and every part is drawn. Otherwise each part is
		// redrawn only when hasPayloadOrEmpty matches its key; for example, a bundle with only
		// "purchaseCount" updates just the count text.
		if (payloads.isEmpty) {
			binding.tvName.text = castCell.listName
			renderCurrentListIndicator(castCell)
			renderPurchaseCount(castCell)
			binding.members.setUsers(picasso, castCell.sortedMembers)
			binding.btnAddFriends.visibility = if (castCell.addFriendsButtonVisible) View.VISIBLE else View.GONE
			renderSettingsMode(castCell)
			binding.ivThemeImage.setImageResource(castCell.themeImageResource)
		} else {
			if (hasPayloadOrEmpty(payloads, "isCurrentList")) {
				renderCurrentListIndicator(castCell)
			}

			if (hasPayloadOrEmpty(payloads, "isInSettingsMode")) {
				renderSettingsMode(castCell)
			}

			if (hasPayloadOrEmpty(payloads, "sortedMembers")) {
				binding.members.setUsers(picasso, castCell.sortedMembers)
			}
			if (hasPayloadOrEmpty(payloads, "purchaseCount")) {
				renderPurchaseCount(castCell)
			}
			if (hasPayloadOrEmpty(payloads, "listName")) {
				binding.tvName.text = castCell.listName
			}
			if (hasPayloadOrEmpty(payloads, "listTheme")) {
				binding.ivThemeImage.setImageResource(castCell.themeImageResource)
			}
		}

		// This runs on both the full and the partial path, so clicks carry the uuid of the cell
		// now shown.
		userListListUuid = castCell.listUuid
		isInEditMode = castCell.isInSettingsMode
	}

	fun renderCurrentListIndicator(cell: BringUserListViewCell) {
		//never show the current list mark in settings mode
		val isCurrentListIndicatorVisible = cell.isCurrentList && !cell.isInSettingsMode
		binding.ivCurrentListIndicator.visibility = if (isCurrentListIndicatorVisible) View.VISIBLE else View.GONE
		binding.flCurrentListIndicatorBorder.visibility = if (isCurrentListIndicatorVisible) View.VISIBLE else View.GONE
	}

	fun renderPurchaseCount(cell: BringUserListViewCell) {
		// The count both picks the plural form and fills the text. In English, 1 picks the "one"
		// form and 3 picks the "other" form.
		binding.tvItemCount.text = binding.tvItemCount.context.resources.getQuantityString(R.plurals.ITEM_COUNT, cell.purchaseCount, cell.purchaseCount)
		// INVISIBLE keeps the text's space in the layout when the count is hidden, unlike GONE.
		binding.tvItemCount.visibility = if (cell.isPurchaseCountVisible) View.VISIBLE else View.INVISIBLE
	}

	fun renderSettingsMode(cell: BringUserListViewCell) {
		if (cell.isInSettingsMode) {
			toggleSettingsViews(true)
			// This must come after toggleSettingsViews(true), which has just made the handle
			// visible. Here the cell's dragHandleVisible can hide it again.
			binding.ivReorderHandle.visibility = if (cell.dragHandleVisible) View.VISIBLE else View.GONE
		} else {
			toggleSettingsViews(false)
			// The theme image is set again when leaving settings mode, including on a partial
			// update that only carries "isInSettingsMode".
			binding.ivThemeImage.setImageResource(cell.themeImageResource)
		}
	}

	/**
	 * true shows the overlay, the reorder handle and the settings button and hides the two
	 * next-arrow views. false does the reverse.
	 */
	fun toggleSettingsViews(toggle: Boolean) {
		binding.settingsOverlay.visibility = if (toggle) View.VISIBLE else View.GONE
		binding.ivReorderHandle.visibility = if (toggle) View.VISIBLE else View.GONE
		binding.btnListSettings.visibility = if (toggle) View.VISIBLE else View.GONE
		binding.ivNextIc.visibility = if (toggle) View.GONE else View.VISIBLE
		binding.ivNextBackground.visibility = if (toggle) View.GONE else View.VISIBLE
	}
}
