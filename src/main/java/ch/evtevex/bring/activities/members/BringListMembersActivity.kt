/*
 * Shows the members of a list in a RecyclerView and turns user actions into intent streams for an
 * MVI presenter. onCreate inflates the layout, closes the screen when no local user is stored, and
 * builds the adapter. onStart resolves the list uuid, sets the toolbar title, emits the
 * initial-load event and routes the adapter's streams through dialogs into the relays the
 * presenter reads. render hands cells to the adapter and keeps the latest view state, from which
 * the invite and warning streams take the list uuid. A screen opened through intentLauncher can
 * close this one by returning the BACK option.
 */
package ch.evtevex.bring.activities.members

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.model.NavigationBackwardOption
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.notifications.model.BringNotificationType
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.databinding.ActivityBringListMembersBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.callbacks.onPreShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringListMembersActivity : BringMviBaseActivity<BringListMembersView, BringListMembersPresenter>(), BringListMembersView {

    @Inject
    lateinit var listsManager: BringListsManager

    @Inject
    lateinit var bringUserManager: BringUsersManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    /**
     * Assigned in onCreate only after a local user is found; the intent getters and the onStart
     * subscriptions all read it.
     */
    lateinit var adapter: BringListMembersAdapter

    // Closes this screen when a launched screen asks to navigate back
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // From API 33 the typed getParcelableExtra is used; below it the deprecated form
                // plus a safe cast turns a Parcelable of another type into null instead of
                // throwing.
                val option = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("NAVIGATION_BACKWARD_OPTION", NavigationBackwardOption::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("NAVIGATION_BACKWARD_OPTION") as? NavigationBackwardOption
                }
                // A missing extra or any option other than BACK leaves this screen open.
                if (option != null && option == NavigationBackwardOption.BACK) {
                    finish()
                }
            }
        }
    }

    /**
     * Fed from onStart, so every start of the activity emits another load event.
     */
    override val initialDataLoading: PublishRelay<ListMemberInitialData> = PublishRelay.create()

    /**
     * Taps that arrive before the first render are dropped, because there is no view state to take
     * the list uuid from; each read of this property builds a new chain.
     */
    override val inviteMembersIntent: Observable<String>
        get() = adapter.inviteMembers
                .filter { currentViewState != null }
                .map { currentViewState!!.listUuid }

    override val inviteUserIntent
        get() = adapter.inviteUserIntent

    /**
     * Unlike the invite streams, these relays are not the adapter's streams: removal and
     * revocation reach them only after a confirm button, urgent messages only after the input
     * dialog, and other notification types unchanged.
     */
    override val sendNotificationIntent: PublishRelay<ListMemberNotificationEvent> = PublishRelay.create()
    override val removeUserIntent: PublishRelay<ListMemberEditEvent> = PublishRelay.create()
    override val revokeInvitationIntent: PublishRelay<ListMemberEditEvent> = PublishRelay.create()

    /**
     * Null until render runs for the first time.
     */
    var currentViewState: BringListMembersViewState? = null

    /**
     * Built on first use, which is setContentView in onCreate; with LazyThreadSafetyMode.NONE
     * there is no locking, so it is read from one thread only.
     */
    private val viewBinding: ActivityBringListMembersBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringListMembersBinding.inflate(layoutInflater)
    }

    override val warningMessageAction: Observable<ListMemberWarningEvent>
        get() = adapter.warningMessageAction
                .filter { currentViewState != null }
                .map { action -> ListMemberWarningEvent(action, currentViewState!!.listUuid) }

    override val screenTrackingName: String = "/ListMembersView"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        
        // Checked before the adapter exists, so without a local user none of the list setup
        // happens.
        val localMe = bringUserManager.localUserStore.me

        if (localMe == null) {
            finish()
            return
        }

        adapter = BringListMembersAdapter(this, picasso)
        viewBinding.rvMembers.adapter = adapter
        viewBinding.rvMembers.addItemDecoration(VerticalSpaceItemDecoration(dip2px(24), 0, 0, 0, setOf(BringTextViewHolder::class.java)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow finishes with the back animation, yet the method still returns
        // false.
        return if (android.R.id.home == item.itemId) {
            finish()
            overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
            false
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // The intent extra takes priority; the list uuid saved in user settings is the fallback.
        var listUuid = intent.getStringExtra("listUuid")
        if (listUuid == null) {
            listUuid = bringUserSettings.bringListUuid
        }

        // A list missing from the local store gives an empty name, so the title is built with an
        // empty string.
        val currentList = listsManager.localListStore.getUserList(listUuid)
        val currentListName = currentList?.listName ?: ""

        // Without a uuid from either source the screen closes before the title, the load event or
        // any subscription is set up.
        if (listUuid == null) {
            finish()
            return
        }

        setToolbar(getString(R.string.MEMBERS, currentListName))

        // Defaults to false when the caller did not pass the extra.
        val shouldLoadNotifications = intent.getBooleanExtra("load-notifications", false)
        initialDataLoading.accept(ListMemberInitialData(shouldLoadNotifications, listUuid))

        // Each removal tap opens a confirmation; only YES forwards the event to removeUserIntent,
        // and both buttons log their own analytics event.
        addDisposable(adapter.removeUserIntent
                .doOnNext { event ->
                    val builder = BringDialog.DialogBuilder(this@BringListMembersActivity)
                    builder.contentText = getString(R.string.REMOVE_USER_FROM_LIST_CONFIRM, event.memberEmail)
                    builder.setDestructiveButton(R.string.YES) {
                        firebaseAnalyticsTracker.trackGAEvent("ListMembersRemoval", "Remove", null)
                        removeUserIntent.accept(event)
                    }
                    builder.setSecondaryButton(R.string.NO) {
                        firebaseAnalyticsTracker.trackGAEvent("ListMembersRemoval", "Back", null)
                    }
                    builder.show()
                }
                .subscribe({
                }, {
                }))

        // Only YES_REVOKE forwards the event and logs an analytics event; NO_OK just closes the
        // dialog.
        addDisposable(adapter.revokeInvitationIntent
                .doOnNext { revokeInvitationIntent ->
                    val dialogBuilder = BringDialog.DialogBuilder(this@BringListMembersActivity)
                    dialogBuilder.contentId = R.string.REVOKE_INVITATION
                    dialogBuilder.setDestructiveButton(R.string.YES_REVOKE) {
                        firebaseAnalyticsTracker.trackGAEvent("PendingInvitation", "Decline", null)
                        this@BringListMembersActivity.revokeInvitationIntent.accept(revokeInvitationIntent)
                    }
                    dialogBuilder.setSecondaryButton(R.string.NO_OK, null)
                    dialogBuilder.show()
                }
                .subscribe({
                }, {
                }))

        addDisposable(adapter.sendNotificationIntent
                .doOnNext { unsafeNotifyUserIntent ->
                    if (unsafeNotifyUserIntent.notificationType == BringNotificationType.URGENT_MESSAGE) {
                        val placeHolder = getString(R.string.URGENT_MESSAGE_PLACEHOLDER)
                        var current = unsafeNotifyUserIntent.articleName
                        // If the article name is the placeholder text itself, the input starts
                        // empty instead of prefilled with the placeholder.
                        if (current != null && current == placeHolder) {
                            current = null
                        }

                        val dialog: MaterialDialog = MaterialDialog(this@BringListMembersActivity).apply {
                            lifecycleOwner(this@BringListMembersActivity)
                            customView(R.layout.dialog_urgent_message_input)
                            negativeButton(R.string.CANCEL)
                            positiveButton(R.string.ACTION_SEND) {
                                // The new event carries only the type and the typed text; nothing
                                // else from the adapter's event is passed on.
                                this@BringListMembersActivity.sendNotificationIntent.accept(
                                    ListMemberNotificationEvent(
                                        BringNotificationType.URGENT_MESSAGE,
                                        getInputField().text.toString()
                                    )
                                )
                            }
                            // Send is enabled only while the input is non-empty; the watcher is
                            // added before setText, so a prefilled message enables Send at once.
                            getInputField().textChanged { text ->
                                setActionButtonEnabled(WhichButton.POSITIVE, text.isNotEmpty())
                            }
                            getInputField().setText(current)
                            onPreShow { getInputField().requestFocus() }
                        }
                        dialog.show()
                    } else {
                        sendNotificationIntent.accept(unsafeNotifyUserIntent)
                    }
                }
                .subscribe({
                }, {
                }))
    }

    /**
     * The state is kept so the invite and warning streams can attach its listUuid to later taps.
     */
    override fun render(viewState: BringListMembersViewState) {
        adapter.render(viewState.cells)
        currentViewState = viewState
    }

    /**
     * Deeplink entry points: one returns a plain intent for this screen, the other a task stack
     * built by buildTaskStackForDeeplink.
     */
    object DeeplinkIntents {

        @JvmStatic
        @InternalDeeplink
        fun intentForDeepLinkMethod(context: Context): Intent = Intent(context, BringListMembersActivity::class.java)

        @JvmStatic
        @Deeplink
        fun intentForDeepLinkTaskStack(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringListMembersActivity::class.java)
        }
    }
}
