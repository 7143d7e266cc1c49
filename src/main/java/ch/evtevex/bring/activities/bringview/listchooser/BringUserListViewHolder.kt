/*
 * Binds one user-list row of a list chooser from a BringUserListView state. A full bind runs every
 * render step. A partial bind reads change keys from the Bundle that UserListCell.getChangePayload
 * builds and reruns only the matching steps. Row clicks, long clicks and the two settings buttons
 * pass the last fully bound list to a BringUserListViewHolderClicks listener. After either kind of
 * bind, on Lollipop and later, the first row is lengthened by the status bar height.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringUserProfileView
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.views.BringProfilePicturesStackView

internal class BringUserListViewHolder : BringBaseViewHolder<UserListCell>, View.OnClickListener, View.OnLongClickListener {

	/**
	 * The list from the most recent full bind; it stays null until then, and every click path
	 * ignores clicks while it is null.
	 */
	private var userList: BringUserList? = null

	private val listener: BringUserListViewHolderClicks
	private val bringListName: TextView
	private val itemCount: TextView
	private val themeImage: ImageView
	private val members: BringProfilePicturesStackView
	private val settingsContainer: View
	private val listSettings: ImageButton
	private val listAddFriends: ImageButton
	private val listAddFriendsText: TextView
	private val listAddFriendsContainer: LinearLayout
	private val linkedToAssistant: View

	/**
	 * Looked up once per holder, on first use, from the platform dimen named status_bar_height; it
	 * is 0 when the lookup finds no such resource.
	 */
	private val statusBarHeight: Int by lazy {
		val statusbarHeightResourceId = itemView.resources.getIdentifier("status_bar_height", "dimen", "android")
		if (statusbarHeightResourceId > 0) {
			itemView.resources.getDimensionPixelSize(statusbarHeightResourceId)
		} else {
			0
		}
	}

	constructor(v: View, listener: BringUserListViewHolderClicks) : super(v) {
		this.listener = listener

		bringListName = v.findViewById<View>(R.id.bringListName) as TextView
		itemCount = v.findViewById<View>(R.id.itemCount) as TextView
		themeImage = v.findViewById<View>(R.id.themeImage) as ImageView
		members = v.findViewById<View>(R.id.members) as BringProfilePicturesStackView
		settingsContainer = v.findViewById(R.id.settingsContainer)
		listSettings = v.findViewById<View>(R.id.listSettings) as ImageButton
		listAddFriends = v.findViewById<View>(R.id.listAddFriends) as ImageButton
		listAddFriendsText = v.findViewById<View>(R.id.listAddFriendsText) as TextView
		listAddFriendsContainer = v.findViewById<View>(R.id.listAddFriendsContainer) as LinearLayout
		linkedToAssistant = v.findViewById(R.id.linkedToAssistant)

		// The lambdas read userList when tapped, not when they are set up, so they report
		// whichever list was bound last.
		listSettings.setOnClickListener { userList?.let { listener.onClickedListSettings(it) } }
		listAddFriends.setOnClickListener { userList?.let { listener.onClickedAddFriends(it) } }

		v.setOnClickListener(this)
		v.setOnLongClickListener(this)
	}

	/**
	 * Both branches return true, so a long press is always consumed, even before any list is
	 * bound.
	 */
	override fun onLongClick(v: View) = userList?.let {
			listener.onShowSettings(it)
			true
		} ?: true

	override fun onClick(v: View) {
		userList?.let {
			listener.onClickedBringUserList(it)
		}
	}

	override fun render(cellItem: UserListCell, payloads: List<Any>) {
		val userListViewState = cellItem.userListViewState
		if (payloads == null || payloads.isEmpty()) {
			// userList and the theme image are set only on full binds; partial binds keep the list
			// object from the last full bind and read only fields of the new state.
			userList = userListViewState.userList
			bringListName.text = BringEmojiCompat.emojify(userListViewState.listName)

			renderCurrentList(userListViewState)
			renderPurchaseCount(userListViewState)
			renderAssistantList(userListViewState)
			themeImage.setImageResource(userListViewState.themeImageResource)
			renderNotifications(userListViewState)
			renderAddFriendsButton(userListViewState)
			renderSettingsMode(userListViewState)
		} else {
			// Each key is a flag set by UserListCell.getChangePayload; only its presence matters,
			// and its Boolean value is never read.
			val payload = payloads[0] as Bundle
			for (key in payload.keySet()) {
				if ("CURRENT_LIST_CHANGED" == key) {
					renderCurrentList(userListViewState)
				}
				if ("SETTINGS_MODE_CHANGED" == key) {
					renderSettingsMode(userListViewState)
				}
				if ("NOTIFICATIONS_CHANGED" == key) {
					renderNotifications(userListViewState)
				}
				if ("USERS_CHANGED" == key) {
					renderUsers(userListViewState)
				}
				if ("PURCHASE_COUNT_CHANGED" == key) {
					renderPurchaseCount(userListViewState)
				}
				if ("PAYLOAD_ASSISTANT_LINKED_CHANGED" == key) {
					renderAssistantList(userListViewState)
				}
				// The same key is checked twice because getChangePayload also stores add-friends
				// visibility changes under SETTINGS_MODE_CHANGED.
				if ("SETTINGS_MODE_CHANGED" == key) {
					renderAddFriendsButton(userListViewState)
				}
			}
		}

		// The first row draws under the status bar, so its title is pushed down and its theme
		// image made taller by the status bar height. This runs on full and partial binds alike.
		// Other rows get the plain margin and height back, as a recycled holder may have been row 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			val extraTop = if (adapterPosition == 0) statusBarHeight else 0
			val p = bringListName.layoutParams as RelativeLayout.LayoutParams
			p.setMargins(p.leftMargin, UiUtil.getMarginInPx(bringListName.context) + extraTop, p.rightMargin, p.bottomMargin)

			val themeImageParams = themeImage.layoutParams as FrameLayout.LayoutParams
			// Example: if list_height resolves to 180px and the status bar is 63px, row 0's image
			// is 243px tall and every other row's image is 180px.
			themeImageParams.height = (themeImage.resources.getDimension(R.dimen.list_height) + extraTop).toInt()
		}
	}

	private fun renderAssistantList(state: BringUserListView) {
		linkedToAssistant.visibility = if (state.isLinkedToGoogleAssistant) VISIBLE else GONE
	}

	private fun renderAddFriendsButton(state: BringUserListView) {
		listAddFriends.visibility = if (state.addFriendsButtonVisible) VISIBLE else GONE
		listAddFriendsText.visibility = if (!state.addFriendsButtonVisible) GONE else VISIBLE
		(listAddFriendsContainer.layoutParams as LinearLayout.LayoutParams).weight = if (state.addFriendsButtonVisible) 1f else 0.toFloat()
		// Assigning the params back makes the view request a new layout, so the changed weight
		// takes effect.
		listAddFriendsContainer.layoutParams = listAddFriendsContainer.layoutParams
	}

	private fun renderPurchaseCount(state: BringUserListView) {
		// getQuantityString picks the plural form by purchaseCount and also uses it as the format
		// argument, so counts of 1 and 5 can get different wording.
		itemCount.text = itemCount.context.resources.getQuantityString(R.plurals.ITEM_COUNT, state.purchaseCount, state.purchaseCount)
		itemCount.visibility = if (!state.isPurchaseCountVisible) GONE else VISIBLE
	}

	private fun renderNotifications(state: BringUserListView) {
		if (state.hasNotifications) {
			// The UUIDs are copied into a Set that the decorator checks for each member.
			members.decorator = ListChooserNotificationDecorator(state.userUuidsWithNotifications.toSet())
		} else {
			members.decorator = null
		}

		// The members are redrawn so the new or cleared decorator is applied; this is why a
		// notification change also refreshes the pictures.
		renderUsers(state)
	}

	private fun renderUsers(state: BringUserListView) {
		members.setUsers(state.sortedMembers)
	}

	private fun renderSettingsMode(state: BringUserListView) {
		// The buttons are enabled only in settings mode, the same state in which their container
		// is shown.
		if (state.isInSettingsMode) {
			listAddFriends.isEnabled = true
			listSettings.isEnabled = true

			settingsContainer.visibility = VISIBLE
		} else {
			listAddFriends.isEnabled = false
			listSettings.isEnabled = false

			settingsContainer.visibility = GONE
		}
	}

	private fun renderCurrentList(state: BringUserListView) {
		// The current list's name uses the heavier font resource, and every other list's name uses
		// the lighter one.
		if (state.isCurrentList) {
			bringListName.typeface = ResourcesCompat.getFont(itemView.context, R.font.museo_sans_700)
		} else {
			bringListName.typeface = ResourcesCompat.getFont(itemView.context, R.font.museo_sans_300)
		}
	}


	/**
	 * Callbacks raised by the holder; each one receives the bound BringUserList.
	 */
	interface BringUserListViewHolderClicks {

		fun onClickedBringUserList(userList: BringUserList)

		fun onShowSettings(userList: BringUserList)

		fun onClickedListSettings(userList: BringUserList)

		fun onClickedAddFriends(userList: BringUserList)
	}

	/**
	 * Adds a badge ImageView to each member picture whose publicUuid is in the set; other members
	 * are left untouched.
	 */
	internal inner class ListChooserNotificationDecorator(private val userUuidsWithNotifications: Set<String>) : BringProfilePicturesStackView.BringProfilePicturesStackUserDecorator {

		override fun decorate(userProfileView: BringUserProfileView, user: BringUser) {
			if (userUuidsWithNotifications.contains(user.publicUuid)) {
				val newImageView = ImageView(userProfileView.context)
				newImageView.setImageDrawable(ContextCompat.getDrawable(userProfileView.context, R.drawable.receivednotification))
				userProfileView.addView(newImageView)
			}
		}
	}
}
