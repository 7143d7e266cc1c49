/*
 * Drives a notifications screen for one shopping list as the view side of an MVI pair: it pushes
 * input events through relays and draws whatever view state it is handed in `render`. The list
 * UUID comes from the launching intent, or else from user settings. On each start it emits that
 * UUID as initial data and forwards the adapter's send-notification taps. The share-list button
 * opens another activity through a result launcher, and that activity can close this screen.
 * `onCreate` must set up `adapter` before `onStart` uses it.
 */
package ch.evtevex.bring.activities.messages

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.messages.adapter.BringUserNotificationsAdapter
import ch.evtevex.bring.activities.messages.model.BringListMembersViewState
import ch.evtevex.bring.base.activities.BringDeeplinkIntents
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.model.NavigationBackwardOption
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.databinding.ActivityBringUserNotificationsBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import com.jakewharton.rxrelay3.PublishRelay
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class BringUserNotificationsActivity :
    BringMviBaseActivity<BringListMembersView, BringListMembersPresenter>(), BringListMembersView {

    /**
     * Registered in `init` because AndroidX requires result launchers to be registered before the
     * activity reaches STARTED.
     */
    private lateinit var shareListLauncher: ActivityResultLauncher<Intent>

    init {
        // Closes this screen when a started activity asks to navigate back
        shareListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // From API 33 the typed overload is used. Older versions use the untyped call
                    // plus a safe cast, so an extra of another type becomes null and the screen
                    // stays open.
                    val option = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("NAVIGATION_BACKWARD_OPTION", NavigationBackwardOption::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableExtra<Parcelable>("NAVIGATION_BACKWARD_OPTION") as? NavigationBackwardOption
                    }
                    if (option == NavigationBackwardOption.BACK) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Not synchronized, so it may only be touched from main-thread lifecycle and UI callbacks.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringUserNotificationsBinding.inflate(layoutInflater) }
    lateinit var adapter: BringUserNotificationsAdapter

    @Inject lateinit var bringUserSettings: BringUserSettings

    @Inject lateinit var bringUserManager: BringUsersManager
    override val screenTrackingName = "/ListMembersView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)

        // Without a local user the screen finishes and `adapter` is never assigned.
        if (bringUserManager.localUserStore.me == null) {
            finish()
        } else {
            adapter = BringUserNotificationsAdapter()

            viewBinding.rvMembers.adapter = adapter

            // 24 dp is converted to pixels by `dip2px` before being passed as the spacing.
            viewBinding.rvMembers.addItemDecoration(VerticalSpaceItemDecoration(dip2px(24), 0, 0, 0, setOf(BringTextViewHolder::class.java)))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (android.R.id.home == item.itemId) {
            finish()
            // The back animations mirror the `anim_in`/`anim_out` pair used when opening the share
            // screen.
            overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // An explicit intent extra wins over the stored list. Example: with extra "A" and stored
        // "B", "A" is used.
        val listUuid = intent.getStringExtra("listUuid") ?: bringUserSettings.bringListUuid

        if (listUuid == null) {
            finish()
            return
        }

        setToolbar(getString(R.string.NOTIFICATIONS))

        // Because this runs in `onStart`, the initial data is emitted again every time the screen
        // returns to the foreground.
        initialDataLoading.accept(UserNotificationsInitialData(listUuid))

        // Both callbacks are empty, so errors from the adapter stream are swallowed rather than
        // thrown. A new subscription is added on every start.
        addDisposable(
            adapter.sendNotificationIntent
                .doOnNext {
                    sendNotificationIntent.accept(it)
                }
                .subscribe({}, {})
        )

        viewBinding.btShareList.setOnClickListener {
            // Launching through the launcher sends the result to the `init` callback, which may
            // close this screen.
            shareListLauncher.launch(BringDeeplinkIntents.createShareListIntent(listUuid, BringInvitationSource.LIST_MESSAGES))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.anim_in, R.anim.anim_out)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
            }
        }
    }

    /**
     * A `PublishRelay` keeps nothing, so values accepted before any subscriber exists are lost.
     */
    override val initialDataLoading: PublishRelay<UserNotificationsInitialData> = PublishRelay.create()

    override fun render(viewState: BringListMembersViewState) {
        with(viewBinding) {
            // The two states are mutually exclusive in visibility. The empty state hides the list
            // without clearing the adapter's cells.
            when (viewState) {
                is BringListMembersViewState.ShowNotifications -> {
                    rvMembers.visibility = View.VISIBLE
                    llEmptyView.visibility = View.GONE
                    adapter.render(viewState.notificationsCells)
                }

                BringListMembersViewState.ShowEmptyView -> {
                    rvMembers.visibility = View.GONE
                    llEmptyView.visibility = View.VISIBLE
                }
            }
        }
    }

    override val sendNotificationIntent: PublishRelay<UserNotificationsNotificationEvent> = PublishRelay.create()

    /**
     * Gives two deeplink entries: a bare intent for this screen, and a task stack with the back
     * stack built by `buildTaskStackForDeeplink`.
     */
    object DeeplinkIntents {
        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): Intent {
            return Intent(context, BringUserNotificationsActivity::class.java)
        }

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkTaskStack(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringUserNotificationsActivity::class.java)
        }
    }

    /**
     * Gives the interactor's consumers the navigator of this activity instance.
     */
    @Module
    class BringUserNotificationsModule {
        /**
         * Unscoped, so Dagger creates a new navigator for each injection request.
         */
        @Provides
        fun providesUserNotificationsNavigator(activity: BringUserNotificationsActivity): BringUserNotificationsNavigator =
            BringUserNotificationsNavigator(activity)
    }
}
