/*
 * Screen where the user toggles sync between their own lists and assistant lists. On each start it
 * loads the linked partner lists and builds two sections: own lists that do not mirror an
 * assistant list, then assistant-origin lists. It renders these through the adapter. Clicks from
 * the adapter are applied to the screen first through reduceCheckedState and then sent to
 * partnersManager. currentViewState holds what is shown, and oldViewState holds the state from
 * just before the latest click. Load failures and stream errors go through handleError, which
 * closes the screen.
 */
package ch.evtevex.bring.activities.settings.lists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.partners.model.BringLinkedPartnerListOrigin
import ch.evtevex.bring.partners.rest.service.BringPartnerService
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.TextCell
import com.airbnb.deeplinkdispatch.DeepLink
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class BringAssistantListsEnableSyncActivity : BringBaseActivity() {

    @Inject
    lateinit var localListStore: BringLocalListStore

    @Inject
    lateinit var partnersManager: BringPartnersManager

    @Inject
    lateinit var localUserSettingsStore: BringLocalUserSettingsStore

    @Inject
    lateinit var userSettings: BringUserSettings

    private lateinit var adapter: BringAssistantListsEnableSyncAdapter
    /**
     * The last Loaded state passed to render. It is null until the first load succeeds, so a click
     * before then still sends its request but changes nothing on screen.
     */
    private var currentViewState: AssistantListsEnableSyncViewState.Loaded? = null
    /**
     * A snapshot of currentViewState taken at every click. The own-list path restores it when a
     * reply is not Successful. Each click overwrites it, so with two requests in flight a rollback
     * returns to the state before the later click.
     */
    private var oldViewState: AssistantListsEnableSyncViewState.Loaded? = null

    override val screenTrackingName: String?
        get() = "/AssistantListsEnableSync"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bring_simple_recyclerview_with_title)

        setSupportActionBar(findViewById(R.id.toolbar))
        // The action bar exists here because setSupportActionBar has just installed the layout's
        // toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // The adapter is created once here, and onStart subscribes to its click streams, so it
        // must exist before onStart runs.
        adapter = BringAssistantListsEnableSyncAdapter()
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> close()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun close() {
        // When the intent carries the deep-link flag, the main view is started instead of
        // finishing. Otherwise finish returns to the previous screen. The back animation is
        // applied in both cases.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            startActivity(Intent(this, BringMainViewActivity::class.java))
        } else {
            finish()
        }
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    override fun onStart() {
        super.onStart()

        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.SETTINGS_GOOGLE_ASSISTANT_INTEGRATION_TITLE)

        // This runs on every onStart, so returning to the screen fetches the lists again and adds
        // new subscriptions.
        addDisposable(partnersManager.getLinkedAssistantLists()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    dismissProgressDialog()
                    // Any result other than Successful counts as a failed load and closes the
                    // screen through handleError.
                    if (result !is BringPartnerService.LinkedPartnerListsResult.Successful) {
                        handleError()
                        return@doOnSuccess
                    }
                    // Example: own lists A and B, with entries (A, BRING, linked) and (B,
                    // PARTNER). A stays in the first section and is checked. B is dropped from the
                    // first section because it mirrors an assistant list, and it appears only as
                    // the PARTNER entry in the second section. An own list with no BRING entry is
                    // shown unchecked.
                    val linkedPartnerLists = result.linkedPartnerLists

                    // user lists that are not the counterpart of an assistant list
                    val unlinkedBringLists = localListStore.getAllUserLists()
                            .filter { list -> linkedPartnerLists.none { it.bringListUuid == list.listUuid && it.origin == BringLinkedPartnerListOrigin.PARTNER } }
                            .map { listEntry ->
                                BringListEnableSyncCell(
                                        listEntry,
                                        linkedPartnerLists.filter { it.origin == BringLinkedPartnerListOrigin.BRING }
                                                .firstOrNull { it.bringListUuid == listEntry.listUuid }
                                                ?.isLinked
                                                ?: false
                                )
                            }
                    // Each PARTNER-origin entry becomes one cell, checked according to its
                    // isLinked flag.
                    val linkedPartnerLists2 = linkedPartnerLists.filter { it.origin == BringLinkedPartnerListOrigin.PARTNER }
                            .map { PartnerListEnableSyncCell(it, it.isLinked) }

                    // The adapter receives exactly this order: header, own lists, header,
                    // assistant lists.
                    val cells = ArrayList<BringRecyclerViewCell>()
                    cells.add(TextCell(10, "Listly Lists"))
                    cells.addAll(unlinkedBringLists)
                    cells.add(TextCell(10, "Assistant Lists"))
                    cells.addAll(linkedPartnerLists2)

                    // Storing this as currentViewState is what later clicks reduce from.
                    render(AssistantListsEnableSyncViewState.Loaded(cells))
                }
                .subscribe(
                        {},
                        { Timber.e(it, "failed to link lists"); handleError() }
                ))

        // Own-list clicks follow these steps: progress dialog, snapshot, updated render, then the
        // link or unlink request.
        addDisposable(adapter.listClicked
                .doOnNext { (userList, isChecked) ->
                    showProgressDialog()
                    oldViewState = currentViewState

                    currentViewState?.let {
                        render(reduceCheckedState(it, userList.listUuid, isChecked))
                    }
                }
                .flatMapSingle { (userList, isChecked) ->
                    when (isChecked) {
                        // A checked cell links the own list and an unchecked cell unlinks it.
                        // flatMapSingle subscribes to each request as clicks arrive, so requests
                        // can overlap.
                        true -> partnersManager.linkListToAssistantList(userList.listUuid, null)
                        false -> partnersManager.unlinkListFromAssistantList(userList.listUuid)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    dismissProgressDialog()
                    // A reply that is not Successful restores the snapshot and shows a toast, and
                    // unlike a failed load, the screen stays open.
                    if (response !is BringPartnerService.LinkedPartnerListsResult.Successful) {
                        oldViewState?.let { render(it) }
                        showGenericErrorToast(this)
                    }
                }
                .doOnError { handleError() }
                .subscribe(
                        {},
                        {
                            // An error ends this stream after doOnError has closed the screen, so
                            // later own-list clicks are no longer handled.
                            Timber.e(it, "failed to link lists")
                        }
                ))

        addDisposable(adapter.partnerListClicked
                .doOnNext { (partnerList, isChecked) ->
                    showProgressDialog()
                    oldViewState = currentViewState
                    currentViewState?.let {
                        // Assistant cells are matched by partnerListId, not by an own-list UUID.
                        render(reduceCheckedState(it, partnerList.partnerListId, isChecked))
                    }
                }
                .flatMapSingle { (partnerList, isChecked) ->
                    when (isChecked) {
                        // Checking creates a new own list from the assistant list. Unchecking
                        // unlinks through the entry's bringListUuid. If that is null, the !!
                        // throws, and the error reaches handleError. The reply here only dismisses
                        // the progress dialog.
                        true -> partnersManager.listAssistantListToNewBringList(partnerList.partnerListId)
                        false -> partnersManager.unlinkListFromAssistantList(partnerList.bringListUuid!!)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { dismissProgressDialog() }
                .doOnError { handleError() }
                .subscribe(
                        {},
                        {
                            Timber.e(it, "failed to link lists")
                        }
                ))

        // The progress dialog shown here is dismissed when the load result arrives on the main
        // thread.
        render(AssistantListsEnableSyncViewState.Loading())
    }

    /**
     * Returns a new Loaded state in which only the matching cell's checked flag is replaced;
     * header cells and other cells are reused as they are. Example: setting "X" to true in
     * [header, Own(X,false), Own(Y,false)] gives [header, Own(X,true), Own(Y,false)]. If no cell
     * matches, the content is unchanged but the object is new.
     */
    fun reduceCheckedState(currentViewState: AssistantListsEnableSyncViewState.Loaded, listId: String, isChecked: Boolean): AssistantListsEnableSyncViewState.Loaded {
        return AssistantListsEnableSyncViewState.Loaded(currentViewState.cells.map {
            when (it) {
                is BringListEnableSyncCell -> if (it.bringUserList.listUuid.equals(listId)) BringListEnableSyncCell(it.bringUserList, isChecked) else it
                is PartnerListEnableSyncCell -> if (it.partnerList.partnerListId == listId) PartnerListEnableSyncCell(it.partnerList, isChecked) else it
                else -> it
            }
        })
    }

    /**
     * Shared by failed loads and stream errors. It always closes the screen after the toast.
     */
    fun handleError() {
        dismissProgressDialog()
        showGenericErrorToast(this)
        close()
    }

    /**
     * A Loaded state pushes its cells to the adapter and becomes currentViewState. A Loading state
     * only shows the progress dialog, and any other state is ignored.
     */
    private fun render(viewState: AssistantListsEnableSyncViewState) {
        if (viewState is AssistantListsEnableSyncViewState.Loaded) {
            adapter.render(viewState.cells)
            currentViewState = viewState
        } else if (viewState is AssistantListsEnableSyncViewState.Loading) {
            showProgressDialog()
        }
    }

    /**
     * Deep-link entry point that builds a task stack for this activity through the shared helper.
     */
    object DeeplinkIntents {
        @JvmStatic
        @DeepLink("listly://links.listly.example/view/assistantlists")
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringAssistantListsEnableSyncActivity::class.java)
        }
    }
}
