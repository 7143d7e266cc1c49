/*
 * Shows each of the user's Bring lists with a checkbox for whether it is linked to an assistant
 * list, plus a switch for auto-syncing new lists. onStart sets up three subscriptions. The first
 * loads the linkings and renders them. The second handles checkbox clicks and the third handles
 * switch clicks: each renders the change at once, then calls the backend, and on failure renders
 * the saved previous state again. render is the single place that updates the adapter and switch,
 * and it records currentViewState, which the click handlers snapshot into oldViewState before each
 * change.
 */
package ch.evtevex.bring.partners.ui.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.activities.bringMainViewActivityIntent
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.partners.databinding.ActivityBringAssistantListsActivityBinding
import ch.evtevex.bring.partners.rest.service.BringPartnerService.LinkedPartnerListsResult
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringAssistantListsEnableSyncActivity : BringBaseActivity() {

    @Inject
    lateinit var listsManager: BringListsManager

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var partnersManager: BringPartnersManager

    @Inject
    lateinit var localUserSettingsStore: BringLocalUserSettingsStore

    override val screenTrackingName: String = "/AssistantListsEnableSync"
    /**
     * The binding is inflated on first access, in onCreate through setContentView. It is not
     * synchronized, so it must only be touched from the main thread.
     */
    val viewBinding: ActivityBringAssistantListsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringAssistantListsActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Created in onCreate, which runs before onStart subscribes to its listClicked stream.
     */
    lateinit var adapter: BringAssistantListsEnableSyncAdapter

    /**
     * Snapshot taken before the latest optimistic change and restored when that change fails. The
     * checkbox and switch handlers share this field, so it always holds the state from before the
     * most recent click on either control.
     */
    var oldViewState: AssistantListsEnableSyncViewState.Loaded? = null
    /**
     * Set only by render for Loaded states. It stays null until the first load succeeds, so
     * earlier clicks render nothing.
     */
    var currentViewState: AssistantListsEnableSyncViewState.Loaded? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        setToolbarForUpNavigation(viewBinding.appbar.toolbar, R.string.SETTINGS_GOOGLE_ASSISTANT_INTEGRATION_TITLE)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        adapter = BringAssistantListsEnableSyncAdapter()

        viewBinding.rvAssistantEnabledSync.adapter = adapter
        viewBinding.rvAssistantEnabledSync.layoutManager = LinearLayoutManager(this)
        // Adds 24dp above and 4dp below the rows held by BringTextViewHolder, such as the header
        // cell.
        viewBinding.rvAssistantEnabledSync.addItemDecoration(
            VerticalSpaceItemDecoration(
                verticalSpaceTop = 24.dip2px(),
                verticalSpaceBottom = 4.dip2px(),
                includedViewHolders = setOf(
                    BringTextViewHolder::class.java
                )
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the screen for the up button, but still hands the item to super and returns its
        // result.
        if (item.itemId == android.R.id.home) {
            close()
        }
        return super.onOptionsItemSelected(item)
    }

    fun close() {
        // When the extra is set, the main view is started instead of finishing this activity.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            startActivity(bringMainViewActivityIntent)
        } else {
            finish()
        }
        // The back animation is applied in both branches.
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    override fun onStart() {
        super.onStart()

        /* load the linked assistant lists and render the user lists with their sync state */
        addDisposable(
            partnersManager.getLinkedAssistantLists()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Hides the progress dialog shown by render(Loading) at the end of onStart.
                    dismissProgressDialog()

                    // A Failed result goes to handleError, which shows a toast and leaves the
                    // screen.
                    when (it) {
                        is LinkedPartnerListsResult.Successful -> {
                            val linkedPartnerLists = it.linkedPartnerLists

                            val allUserLists = listsManager.localListStore.allUserLists

                            // Each local list is marked linked only if a partner list with the
                            // same Bring list uuid reports linked; find takes the first match. For
                            // example, with local lists A and B and a response linking only A, A
                            // is checked and B is unchecked.
                            val listCells = allUserLists
                                .map { userList ->
                                    BringListEnableSyncCell(
                                        bringUserList = userList,
                                        isLinked = linkedPartnerLists
                                            .find { linkedPartnerList ->
                                                linkedPartnerList.bringListUuid == userList.listUuid
                                            }
                                            ?.isLinked
                                            ?: false
                                    )
                                }
                            // The header text cell comes first, so the text-row spacing applies
                            // above the list cells.
                            val cells: List<BringRecyclerViewCell> = listOf(TextCell(10, getString(R.string.SETTINGS_GOOGLE_ASSISTANT_YOUR_BRING_LISTS))) +
                                listCells

                            // The switch value comes from local user settings, not from the
                            // response.
                            render(
                                AssistantListsEnableSyncViewState.Loaded(
                                    cells = cells,
                                    assistantNewListAutoSyncEnabled = userSettings.isAssistantNewListsAutoSyncEnabled()
                                )
                            )
                        }
                        else -> handleError()
                    }
                }
                .subscribe(
                    {
                        /* no-op */
                    },
                    { throwable -> Timber.e(throwable, "failed to link lists") }
                )
        )

        /* handle checkbox clicks */
        addDisposable(
            adapter.listClicked
                .doOnNext {
                    // it.first is the clicked list and it.second its new checked state.
                    oldViewState = currentViewState
                    currentViewState?.let { currentVs ->
                        render(reduceCheckedState(currentVs, it.first.listUuid, it.second))
                    }
                }
                .flatMapSingle {
                    // Checking links the list without a partner list id. Unchecking removes the
                    // link.
                    when (it.second) {
                        true -> partnersManager.linkBringListToAssistantList(it.first.listUuid, null)
                        else -> partnersManager.unlinkListFromAssistantList(it.first.listUuid)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    dismissProgressDialog()

                    // On success the optimistic state stays, and the linkings returned by the
                    // backend are not rendered.
                    when (it) {
                        is LinkedPartnerListsResult.Successful -> {
                        }
                        else -> {
                            // Reverts the checkbox to the snapshot taken before the click.
                            oldViewState?.let { oldVs -> render(oldVs) }
                            showGenericErrorToast(this)
                        }
                    }
                }
                .doOnError { handleError() }
                .subscribe(
                    {
                        /* no-op */
                    },
                    { throwable -> Timber.e(throwable, "failed to link lists") }
                )
        )

        /* handle auto-sync switch clicks */
        addDisposable(
            viewBinding.swAssistantNewListsAutoSync.clicks()
                .doOnNext {
                    // Same optimistic pattern as the checkboxes: snapshot, then render the switch
                    // flipped and keep the cells.
                    oldViewState = currentViewState
                    currentViewState?.let { currentVs ->
                        render(
                            AssistantListsEnableSyncViewState.Loaded(currentVs.cells, !currentVs.assistantNewListAutoSyncEnabled)
                        )
                    }
                }
                .flatMap {
                    // Sends the checked state of the switch as it is after the optimistic render.
                    localUserSettingsStore.enableAssistantNewListsAutoSync(viewBinding.swAssistantNewListsAutoSync.isChecked)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { didUpdateSetting ->
                            if (!didUpdateSetting) {
                                // A false result means the setting was not stored. The switch and
                                // cells return to the snapshot.
                                oldViewState?.let { oldVs -> render(oldVs) }
                                showGenericErrorToast(this)
                            }
                        }
                        .toObservable()
                }
                .subscribe()
        )

        // Runs after the subscriptions are in place and shows the progress dialog.
        // currentViewState is left unchanged because render stores only Loaded states.
        render(AssistantListsEnableSyncViewState.Loading)
    }

    /**
     * The same cells with the given list switched to the new checked state.
     */
    fun reduceCheckedState(
        viewState: AssistantListsEnableSyncViewState.Loaded,
        listUuid: String,
        isChecked: Boolean
    ): AssistantListsEnableSyncViewState.Loaded {
        // Replaces only the cell whose list uuid matches; every other cell is kept as the same
        // instance. For example, cells [header, A unchecked, B unchecked] with A and true become
        // [header, A checked, B unchecked].
        val cells = viewState.cells.map { cell ->
            if (cell is BringListEnableSyncCell && cell.bringUserList.listUuid == listUuid) {
                BringListEnableSyncCell(cell.bringUserList, isChecked)
            } else {
                cell
            }
        }
        // The switch value is carried over unchanged.
        return AssistantListsEnableSyncViewState.Loaded(cells, viewState.assistantNewListAutoSyncEnabled)
    }

    /**
     * The linkings could not be loaded or changed: tell the user and leave the screen.
     */
    fun handleError() {
        dismissProgressDialog()
        showGenericErrorToast(this)
        // Leaves the screen the same way as the up button, including the deep-link case.
        close()
    }

    /**
     * The only place the adapter and switch are updated.
     */
    fun render(viewState: AssistantListsEnableSyncViewState) {
        when (viewState) {
            is AssistantListsEnableSyncViewState.Loaded -> {
                adapter.render(viewState.cells)
                viewBinding.swAssistantNewListsAutoSync.isChecked = viewState.assistantNewListAutoSyncEnabled
                // The last rendered Loaded state, which the click handlers copy into oldViewState.
                currentViewState = viewState
            }
            is AssistantListsEnableSyncViewState.Loading -> showProgressDialog()
        }
    }

    /**
     * An external deep link gets a task stack from buildTaskStackForDeeplink, while an internal
     * link gets a plain intent for this activity.
     */
    object DeeplinkIntents {
        @JvmStatic
        @BringDeeplink
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringAssistantListsEnableSyncActivity::class.java)

        @JvmStatic
        @BringInternalDeeplink
        fun intentForDeepLinkMethodInternal(context: Context): Intent =
            Intent(context, BringAssistantListsEnableSyncActivity::class.java)
    }
}
