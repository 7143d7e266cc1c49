/*
 * Lets the user pick which partner assistant list syncs with the Bring list named by the
 * "listUuid" intent extra, or pick none. onCreate sets up the toolbar and the recycler view with
 * the adapter. onStart then sets the title, fetches the partner lists and subscribes to the
 * adapter's two click streams. Each click shows progress, calls partnersManager to link or unlink,
 * and closes the screen on success. Every subscription goes through addDisposable, and render
 * alone switches between the progress dialog and the filled list.
 */
package ch.evtevex.bring.activities.settings.lists

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.partners.rest.service.BringPartnerService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class BringAssistantListsSyncActivity : BringBaseActivity() {

    @Inject
    lateinit var localListStore: BringLocalListStore
    @Inject
    lateinit var partnersManager: BringPartnersManager
    @Inject
    lateinit var localUserSettingsStore: BringLocalUserSettingsStore
    @Inject
    lateinit var userSettings: BringUserSettings

    /**
     * Created in onCreate; onStart subscribes to its click streams, so it must exist before then.
     */
    private lateinit var adapter: BringAssistantListsSyncAdapter

    override val screenTrackingName: String?
        get() = "/AssistantListsSync"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_assistant_lists_sync)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        adapter = BringAssistantListsSyncAdapter()
        findViewById<RecyclerView>(R.id.rvList).apply {
            adapter = this@BringAssistantListsSyncActivity.adapter
            layoutManager = LinearLayoutManager(this@BringAssistantListsSyncActivity)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen with the modal animation; the item is still
        // passed on to super.
        if (item?.itemId == android.R.id.home) {
            close()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * finish comes before overridePendingTransition so that this exit uses the modal close
     * animation instead of the default one.
     */
    internal fun close() {
        finish()
        overridePendingTransition(R.anim.modal_default_animation, R.anim.modal_default_animation_close)
    }

    /**
     * Read again from the intent's "listUuid" extra on each access.
     */
    internal val currentListUuid: String
        get() = intent.getStringExtra("listUuid")


    override fun onStart() {
        super.onStart()

        (findViewById(R.id.tvTitle) as TextView).text = "Which Assistant shoppinglist do you want to sync with your «${localListStore.getUserList(currentListUuid)?.listName}» list "

        // Loads the partner lists and builds the cells. A result that is not Successful and an
        // error both end the same way: dismiss progress, show an error toast and leave the screen.
        addDisposable(partnersManager.syncAssistantLists()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    if (result is BringPartnerService.LinkedPartnerListsResult.Successful) {
                        val list = result.linkedPartnerLists

                        // select *don't sync* only if no assistant list is linked to the current list
                        val dontSync = DontSyncCell(list.count { it.bringListUuid == currentListUuid && it.isLinked } == 0)
                        // one cell per assistant list, with its link state
                        val cells = list.map { AssistantListCell(
                                it.partnerListId,
                                it.partnerListName,
                                if (it.isLinked)
                                    if (it.bringListUuid == currentListUuid)
                                        LinkState.LINKED_TO_CURRENT
                                    else
                                        LinkState.LINKED_TO_ANOTHER
                                else
                                    LinkState.NOT_LINKED
                        ) }

                        // The "don't sync" cell always comes first. Example: A is linked to this
                        // list and B is not linked, so the cells are [DontSync(false), A
                        // LINKED_TO_CURRENT, B NOT_LINKED].
                        render(AssistantListsSyncViewState.Loaded(listOf(dontSync) + cells))
                    } else {
                        dismissProgressDialog()
                        showGenericErrorToast()
                        close()
                    }
                }
                .doOnError {
                    dismissProgressDialog()
                    showGenericErrorToast()
                    close()
                }
                .subscribe(
                        { Timber.i(it.toString()) },
                        { e -> Timber.e(e, "failed to link lists") }
                ))

        // The adapter emits the chosen partner list id. On failure, onErrorResumeNext turns the
        // error into an empty stream, so the click subscription stays alive and the user can try
        // again. Only success closes the screen.
        addDisposable(adapter.getListClicked()
                        .doOnNext { render(AssistantListsSyncViewState.Loading()) }
                        .flatMap { listUuid ->
                            partnersManager.linkListToAssistantList(currentListUuid, listUuid)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSuccess {
                                        dismissProgressDialog()
                                        close()
                                    }
                                    .doOnError {
                                        dismissProgressDialog()
                                        showGenericErrorToast()
                                    }.toObservable()
                                    .onErrorResumeNext(Observable.empty())
                        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { Timber.i(it.toString()) },
                        { e -> Timber.e(e, "failed to link lists") }
                ))

        // Mirrors the link flow, but removes whatever link the current list has. Here too, an
        // error only shows a toast and keeps the screen open.
        addDisposable(adapter.getDontSyncListClicked()
                .doOnNext { render(AssistantListsSyncViewState.Loading()) }
                .flatMap {
                    partnersManager.unlinkListFromAssistantList(currentListUuid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess {
                                dismissProgressDialog()
                                close()
                            }
                            .doOnError {
                                dismissProgressDialog()
                                showGenericErrorToast()
                            }.toObservable()
                            .onErrorResumeNext(Observable.empty())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { Timber.i(it.toString()) },
                        { e -> Timber.e(e, "failed to link lists") }
                ))

        // Starting state while the fetch runs. The fetch result is delivered through
        // observeOn(mainThread), and its Loaded state replaces this one.
        render(AssistantListsSyncViewState.Loading())
    }

    /**
     * Every state first dismisses any open dialog, so Loaded hides the spinner and repeated
     * Loading states never stack dialogs.
     */
    private fun render(viewState: AssistantListsSyncViewState) {
        dismissProgressDialog()

        when (viewState) {
            is AssistantListsSyncViewState.Loaded -> adapter.render(viewState.cells)
            is AssistantListsSyncViewState.Loading -> showProgressDialog()
        }
    }
}
