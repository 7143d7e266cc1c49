/*
 * Shows who belongs to one list: the signed-in user at the top, the other members sorted by email,
 * and pending invitations sorted by recipient email. From this screen the user can invite, remove
 * a member or revoke an invitation. onCreate resolves listUuid from the intent or user settings
 * and fills the views from the local user store. onStart registers on the event bus and wires the
 * add button, and onResume starts a user sync, reloads invitations and applies the list theme. The
 * sync ends in BringLocalUsersSyncedEvent, whose handler rebuilds the self and member sections
 * from scratch.
 */
package ch.evtevex.bring.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.BringUserProfileView
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.core.bus.BringLocalUsersSyncedEvent
import ch.evtevex.bring.core.lists.rest.service.BringListService
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.rest.service.BringLocalUserStore
import ch.evtevex.bring.helpers.BringActionBarDecorator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorCode
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.onboarding.invitations.model.BringInvitation
import ch.evtevex.bring.onboarding.invitations.model.InvitationStatus
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.widgets.BringTextView
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.views.BringListInvitationView
import ch.evtevex.bring.work.BringInstanceIdRegistrationWorker
import ch.evtevex.bring.work.BringWorkManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding3.view.clicks
import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringListMembersActivity : BringBaseActivity() {

	@Inject
	internal lateinit var bringLocalListStore: BringLocalListStore

	@Inject
	internal lateinit var bringLocalUserStore: BringLocalUserStore

	@Inject
	internal lateinit var bringThemeManager: BringThemeManager

	@Inject
	internal lateinit var bringUserSettings: BringUserSettings

	@Inject
	internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

	@Inject
	internal lateinit var invitationManager: BringInvitationManager

	@Inject
	internal lateinit var listService: BringListService

	@Inject
	internal lateinit var workManager: BringWorkManager

	/**
	 * Returned through screenTrackingName for the base activity's screen tracking.
	 */
	private val listMembersScreenTrackingName = "/ListMembersView"

	/**
	 * Set only in onCreate. Later methods read it with !!, so they assume onCreate found a value
	 * in the intent or in the settings.
	 */
	var listUuid: String? = null
		private set
	private var actionBarDecorator: BringActionBarDecorator? = null

	/**
	 * Delivered by the bus only while registered, between onStart and onStop. The sync started in
	 * onResume leads here, and both sections are rebuilt from the event's user and the store's
	 * current members.
	 */
	@Subscribe
	fun bringLocalUsersSynced(event: BringLocalUsersSyncedEvent) {
		val me = event.getPayload().getMe()
		initMe(me)

		val listMembers = bringLocalUserStore.getAllOtherUsersForList(listUuid)
		initListMembers(listMembers)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.bring_members, menu)
		return true
	}

	/**
	 * Returns true for the two handled ids; every other id is passed to the base class.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.getItemId()) {
			R.id.menu_member_overview_user_setup -> {
				showUserSetup()
			}
			android.R.id.home -> {
				onBackPressed()
			}
			else -> {
				return super.onOptionsItemSelected(item)
			}
		}
		return true
	}

	override fun onResume() {
		super.onResume()

		// Syncs the users of every list in the local store, not just this one. Results reach the
		// screen through the bus handler, so this subscription only logs.
		val listSyncDisposable = bringLocalUserStore.syncFlowable(bringLocalListStore.allUserLists)
			.subscribe({ Timber.d("Loaded lists users") }, { Timber.e(it, "Error while loading list users") })
		addDisposable(listSyncDisposable)

		// Runs on each resume, so invitations sent from the invite screen appear on return.
		loadListInvitations()

		actionBarDecorator?.updateActionBarWithTheme(this, listUuid!!)
	}

	override val screenTrackingName: String?
        get() = listMembersScreenTrackingName

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		actionBarDecorator = BringActionBarDecorator(bringLocalListStore, bringThemeManager)

		setContentView(R.layout.activity_bring_list_members)

		val activityToolbar = findViewById<Toolbar>(R.id.activity_toolbar)

		// Deep-link intents carry the uuid in their extras bundle under the same LIST_UUID key as
		// the plain string extra.
		listUuid = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
			intent.extras?.getString(LIST_UUID)
		} else {
			intent.getStringExtra(LIST_UUID)
		}

		// With no extra, for example an intent from intentForDeepLinkMethod, this falls back to
		// the list uuid stored in the user settings.
		if (listUuid == null) {
			listUuid = bringUserSettings.nordaDexListUuid()
		}

		// A list missing from the local store gives an empty name in the title.
		val title = bringLocalListStore.getUserList(listUuid)?.listName ?: ""

		// The toolbar title stays empty; the list name is shown in the separate title view below.
		setToolbarForUpNavigation(activityToolbar, "")

		val activityTitleTextView = findViewById<TextView>(R.id.title)
		activityTitleTextView.text = getString(R.string.MEMBERS, title)

		val me = bringLocalUserStore.getMe()
		// With no local user there is nothing to show, so the screen closes before any section is
		// filled.
		if (me == null) {
			finish()

		} else {

			initMe(me)

			val listMembers = bringLocalUserStore.getAllOtherUsersForList(listUuid)
			initListMembers(listMembers)
		}
	}

	override fun onStart() {
		super.onStart()
		// Registered only while started, so bringLocalUsersSynced receives no events while the
		// screen is stopped.
		nordaDexApplication().registerOnBus(this)
		// Errors from the click stream are ignored.
		val fabClickDisposable = findViewById<FloatingActionButton>(R.id.fabAddMembers).clicks().subscribe({ inviteListMembers() }, { })
		addDisposable(fabClickDisposable)
	}

	override fun onStop() {
		super.onStop()
		nordaDexApplication().unregisterOnBus(this)
	}

	/**
	 * Passes this listUuid, standalone true and the OTHER navigation model to the invitation
	 * screen.
	 */
	private fun inviteListMembers() {
		val intent = Intent(this, BringInvitationSendActivity::class.java).apply {
			putExtra("listUuid", listUuid)
			putExtra("standalone", true)
			putExtra("navigationModel", BringInvitationSendActivity.NavigationModel.OTHER)
		}
		startActivity(intent)
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	/**
	 * Asynchronous. On success the invitation section is rebuilt; on failure only a toast appears
	 * and the old rows stay.
	 */
	fun loadListInvitations() {
		invitationManager.loadInvitationsForList(listUuid!!, object : BringInvitationService.OnLoadInvitationsForListCallback {
			override fun onSuccess(bringInvitations: List<BringInvitation>) {
				// Only PENDING invitations are shown. For example, from three invitations where
				// one was accepted, two rows appear.
				val currentInvitations = bringInvitations.filter { it.state == InvitationStatus.PENDING }
				initInvitations(currentInvitations)
			}

			override fun onFailure(code: BringErrorCode) {
				showGenericErrorToast(this@BringListMembersActivity)
			}
		})
	}

	private fun initInvitations(bringInvitations: List<BringInvitation>) {
		val listInvitationListLayout = findViewById<LinearLayout>(R.id.listInvitedListLayout)
		// Cleared first, so each reload replaces the rows instead of appending to them.
		listInvitationListLayout!!.removeAllViews()
		val sortedInvitations = bringInvitations.sortedBy { it.toEmail }
		val pendingLabel = findViewById<BringTextView>(R.id.soonOnBoard)!!
		// The pending label is hidden once no pending invitation remains.
		pendingLabel.visibility = if (sortedInvitations.isEmpty()) View.GONE else View.VISIBLE

		for (invitation in sortedInvitations) {
			// Each row's callback captures its own invitation for revoking.
			val listInvitationView = BringListInvitationView(invitation, this) {
				revokeInvitation(invitation)
			}
			val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			params.bottomMargin = UiUtil.getPaddingInPx(this)
			listInvitationView.layoutParams = params
			val listInvitations = findViewById<LinearLayout>(R.id.listInvitedListLayout)
			listInvitations!!.addView(listInvitationView)
		}
	}

	/**
	 * Asks for confirmation, then declines the invitation using the stored email. Without a stored
	 * email nothing happens, and no dialog is shown.
	 */
	private fun revokeInvitation(invitation: BringInvitation) {
		val email = bringUserSettings.email
		if (email != null) {
			val revokeInvitationDialogView = BringDialog.DialogBuilder(this)
			revokeInvitationDialogView.setMessage(R.string.REVOKE_INVITATION)
			revokeInvitationDialogView.setAlertButton(R.string.YES_REVOKE) {
				googleAnalyticsTracker.trackEvent("PendingInvitation", "Decline")
				// On success the pending section is reloaded; any other NetworkResult shows the
				// generic error.
				val declineDisposable = invitationManager.declineInvitation(invitation.uuid!!, email).doOnSuccess { result ->
					if (result is NetworkResult.Success) {
						// successfully declined invitation
						// reload invitations
						loadListInvitations()
					} else {
						showGenericErrorToast(this)
					}
				}.subscribe()
				addDisposable(declineDisposable)
			}
			revokeInvitationDialogView.setSecondaryButton(R.string.NO_OK, null)
			revokeInvitationDialogView.show()
		}
	}

	/**
	 * The confirmation names the user by name, or by email when the name is blank; confirming runs
	 * the removal below.
	 */
	private fun removeUser(victim: BringUser) {
		val removeFromListDialog = BringDialog.DialogBuilder(this)
														  .setMessage(getString(R.string.REMOVE_USER_FROM_LIST_CONFIRM, getUserName(victim)))

		removeFromListDialog.setAlertButton(R.string.YES) {
			googleAnalyticsTracker.trackEvent("ListMembersRemoval", "Remove")
			showProgressDialog()
			// The caller's own uuid is required by the remove call. When it is blank, the progress
			// dialog just opened is dismissed and an error is shown.
			val bringUserUuid = bringUserSettings.nordaDexUserUuid()
			if (bringUserUuid.isNotNullOrBlank()) {
				// Removes the member, reloads that list's users, and switches to the main thread
				// before rebuilding the views. doOnEvent closes the progress dialog on success and
				// on error. The error consumer logs a failed removal and shows the generic error.
				val disposable = listService.removeFromBringList(listUuid!!, bringUserUuid!!, victim.publicUuid!!)
					.flatMap { bringLocalUserStore.loadUsersForList(listUuid) }
					.map { it.members }
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess(this::initListMembers)
					.doOnEvent { _, _ -> dismissProgressDialog() }
					.subscribe({ }, {
						Timber.e(it, "Error while removing list member")
						showGenericErrorToast(this)
					})
				addDisposable(disposable)
			} else {
				showGenericErrorToast(this)
				dismissProgressDialog()
			}
		}

		// Backing out only tracks the choice.
		removeFromListDialog.setSecondaryButton(R.string.NO) { googleAnalyticsTracker.trackEvent("ListMembersRemoval", "Back") }

		removeFromListDialog.show()
	}


	/**
	 * Rebuilds the member section from scratch; it is called from onCreate, the bus handler and
	 * after a removal. An empty list hides the "with you" label.
	 */
	fun initListMembers(listMembers: List<BringUser>) {
		val listListLayout = findViewById<LinearLayout>(R.id.listMembersListLayout)
		listListLayout!!.removeAllViews()
		// Sorting by email gives a stable order, for example a@x before b@x.
		val sortedListMembers = listMembers.sortedBy { it.email }
		val withYou = findViewById<BringTextView>(R.id.withYou)!!
		withYou.visibility = if (sortedListMembers.isEmpty()) View.GONE else View.VISIBLE
		val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		for (user in sortedListMembers) {
			// The container is passed with attachToRoot false because the view is added explicitly
			// further down.
			val listMemberView = inflater.inflate(R.layout.view_bring_list_member, findViewById(R.id.listMembersListLayout), false)
			val name = listMemberView.findViewById<TextView>(R.id.listMemberName)
			val noPush = listMemberView.findViewById<View>(R.id.listMemberNoPush)
			// Without a name, only the email line shows for that member.
			if (user.name.isNullOrEmpty()) {
				name.visibility = View.GONE
			} else {
				name.text = user.name
			}
			val email = listMemberView.findViewById<View>(R.id.listMemberEmail) as TextView
			email.text = user.email

			// The no-push icon stays visible and tappable only for members without push.
			if (user.getPushEnabled()) {
				noPush.visibility = View.INVISIBLE
			} else {
				noPush.setOnClickListener { showMemberNoPushEnabled(user) }
			}

			// Each row's remove button captures its own user.
			listMemberView.findViewById<View>(R.id.listMemberRemove).setOnClickListener { removeUser(user) }
			val listMembersProfilePicture = listMemberView.findViewById<BringUserProfileView>(R.id.listMemberProfilePicture)
			listMembersProfilePicture.setUser(user)

			val listListLayout = findViewById<LinearLayout>(R.id.listMembersListLayout)
			listListLayout!!.addView(listMemberView)
		}
	}

	private fun showMemberNoPushEnabled(user: BringUser) {
		val userName = getUserName(user)
		val noPushDialog = BringDialog.DialogBuilder(this)
														.setMessage(getString(R.string.NO_PUSH, userName))
		noPushDialog.setSecondaryButton(R.string.AIGHT) { googleAnalyticsTracker.trackEvent("noPushForUser", "otherUser") }
		noPushDialog.show()
	}

	/**
	 * Falls back to the email when the name is null or blank; the result is used in the dialog
	 * messages.
	 */
	private fun getUserName(user: BringUser): String? {
		return if (user.name.isNullOrBlank()) {
			user.email
		} else {
			user.name
		}
	}

	/**
	 * Fills the header for the signed-in user. Tapping the avatar opens the user setup screen.
	 */
	private fun initMe(me: BringUser) {
		val profilePicture = findViewById<BringUserProfileView>(R.id.listMemberProfilePicture)
		profilePicture.setUser(me)
		profilePicture.setOnClickListener { showUserSetup() }

		val myselfName = findViewById<BringTextView>(R.id.listMembersName)
		myselfName.text = me.name
		val myselfEmail = findViewById<BringTextView>(R.id.listMembersEmail)
		myselfEmail.text = me.email

		val noPush = findViewById<ImageView>(R.id.myselfNoPush)
		// The warning icon shows only when push is off for the signed-in user.
		noPush.visibility = if (me.getPushEnabled()) View.GONE else View.VISIBLE

		findViewById<ImageView>(R.id.myselfNoPush)
				.setOnClickListener {
					googleAnalyticsTracker.trackEvent("noPushForUser", "self")
					val builder = BringDialog.DialogBuilder(this)
					builder.setMessage(R.string.YOU_NO_PUSH)
					// Dismissing the notice schedules the instance id registration work to run
					// immediately.
					builder.setSecondaryButton(R.string.AIGHT) { workManager.scheduleImmediateNetworkWork("bring-job-instance-id-registration-job", BringInstanceIdRegistrationWorker::class.java) }
					builder.show()
				}
	}

	private fun showUserSetup() {
		val intent = Intent(this, BringUserSetupActivity::class.java).apply {
			putExtras(BringUserSetupActivity.createBundle(false, false))
			// If a setup screen is already in the task, the activities above it are cleared.
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		}
		startActivity(intent)
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	/**
	 * LIST_UUID is the extra key read in onCreate; inviteListMembers passes the same literal
	 * string.
	 */
	companion object {
		val LIST_UUID = "listUuid"
	}

	object DeeplinkIntents {
		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): Intent {
			return Intent(context, BringListMembersActivity::class.java)
		}

		@JvmStatic
		fun intentForDeepLinkTaskStack(context: Context): TaskStackBuilder {
			return buildTaskStackForDeeplink(context, BringListMembersActivity::class.java)
		}
	}
}
