/*
 * Presents the onboarding list-compilation catalog as streams of reducers over
 * BringListCompilationCatalogViewState, starting from empty sections. The first load and each
 * reattach emit an InitialLoadReducer that rebuilds the sections and cells from the list content,
 * the article language and the local user. An item click toggles the item through the
 * list-compilation manager and enqueues an Add or Remove tracking event. It then emits an
 * ItemSelectedReducer built from the list content read after the toggle.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.homeview.common.viewholders.ItemClickedEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationProvider

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringListCompilationCatalogPresenter @Inject constructor(
    val listCompilationProvider: BringListCompilationProvider,
    val listCompilationManager: BringListCompilationManager,
    val localUserStore: BringLocalUserStore,
    val userSettings: BringUserSettings,
    val columnCount: Int,
    crashReporting: BringCrashReporting
) : BringMviBasePresenter<ListCompilationCatalogView, BringListCompilationCatalogViewState, BringMviReducer<BringListCompilationCatalogViewState>>(crashReporting, false, false) {

    /**
     * Sections and cells start empty, and columnCount comes from the injected value.
     * InitialLoadReducer copies this state, so columnCount passes through it unchanged.
     */
    override val initialValue: BringListCompilationCatalogViewState = BringListCompilationCatalogViewState(
        purchaseItems = emptyList(),
        popularItems = emptyList(),
        oftenForgottenItems = emptyList(),
        numberOfItemsAdded = 0,
        columnCount = columnCount,
        cells = emptyList(),
    )

    /**
     * fromCallable defers reading the article language and list content until subscription, so the
     * reducer gets the values current then, not those from presenter construction.
     */
    override fun initialDataLoad(): Observable<out BringMviReducer<BringListCompilationCatalogViewState>> = Observable.fromCallable {
        InitialLoadReducer(
            currentListArticleLanguage = userSettings.currentListArticleLanguage,
            localUserStore = localUserStore,
            listCompilationProvider = listCompilationProvider,
            listContent = listCompilationManager.listContentStore.listContent
        )
    }

    /**
     * Observable.just builds the reducer as soon as onReattach is called, so it captures the list
     * content at that call.
     */
    override fun onReattach(): Observable<out BringMviReducer<BringListCompilationCatalogViewState>> = Observable.just(InitialLoadReducer(
        currentListArticleLanguage = userSettings.currentListArticleLanguage,
        localUserStore = localUserStore,
        listCompilationProvider = listCompilationProvider,
        listContent = listCompilationManager.listContentStore.listContent
    ))

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()

    override fun buildIntents(): List<Observable<out BringMviReducer<BringListCompilationCatalogViewState>>> = listOf(

        intent { it.itemClicked() }
            .flatMap { event: ItemClickedEvent ->
                Observable.fromCallable { listCompilationManager.toggleBringItem(event.itemViewState.item, null) }
            }
            .doOnNext {
                // toggleBringItem returns a pair. The first value is the toggled item; when the
                // second is true the click is tracked as Add, and when false as Remove.
                val item = it.first
                if (it.second) {
                    listCompilationManager.trackingManager.enqueueSampleDBBringTracking("experiment_onboarding_list_compilation", "Add", "Catalog", item.itemId)
                } else {
                    listCompilationManager.trackingManager.enqueueSampleDBBringTracking("experiment_onboarding_list_compilation", "Remove", "Catalog", item.itemId)
                }
            }
            .map {
                // This runs in map, after the toggle and the tracking for the same click, so the
                // list content is read after toggleBringItem has returned.
                ItemSelectedReducer(
                    listContent = listCompilationManager.listContentStore.listContent,
                    localUserStore = localUserStore,
                    updatedItem = it.first
                )
            },
    )
}
