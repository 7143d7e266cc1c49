/*
 * Turns user actions on the list-compilation search screen into state reducers, and seeds the
 * screen's first state. Typed queries and example queries both become SearchChangedReducer, told
 * apart by a Boolean flag. Clear-search becomes ClearSearchReducer. Enter and item clicks first
 * toggle the item through listCompilationManager and then become ItemAdded. Each reducer reads
 * listCompilationManager.listContentStore.listContent at the moment its event is handled, so the
 * shared list content is read fresh each time and never cached here.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.homeview.common.viewholders.ItemClickedEvent
import ch.evtevex.bring.homeview.common.viewholders.SearchItemClickedEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationProvider
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationSearchViewState
import ch.evtevex.bring.search.common.BringItemSearchManager

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * columnCount is injected as a plain Int; it goes into the initial view state and so reaches every
 * later state. crashReporting is only forwarded to the base presenter, with both base flags set to
 * false.
 */
@Singleton
class BringListCompilationSearchPresenter @Inject constructor(
    val listCompilationProvider: BringListCompilationProvider,
    val listCompilationManager: BringListCompilationManager,
    val itemSearchManager: BringItemSearchManager,
    val userSettings: BringUserSettings,
    val columnCount: Int,
    crashReporting: BringCrashReporting) : BringMviBasePresenter<ListCompilationSearchView, BringListCompilationSearchViewState, BringMviReducer<BringListCompilationSearchViewState>>(crashReporting, false, false) {

    /**
     * The first state has every flag false, every list empty, an empty query, a zero count,
     * columnCount and a null slot; initialDataLoad then fills in the real content.
     */
    override val initialValue: BringListCompilationSearchViewState = BringListCompilationSearchViewState(
        false,
        emptyList(),
        false,
        "",
        false,
        emptyList(),
        emptyList(),
        0,
        columnCount,
        null,
        emptyList()
    )

    /**
     * Every intent here yields a reducer, so no side-effect-only streams are needed.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf()
    override fun buildIntents(): List<Observable<out BringMviReducer<BringListCompilationSearchViewState>>> = listOf(
            intent { it.searchQueryIntent() }.map<BringMviReducer<BringListCompilationSearchViewState>> {
                // The final false marks the query as typed by the user rather than taken from an
                // example.
                SearchChangedReducer(it, listCompilationManager.listContentStore.listContent, itemSearchManager, false)
            },
            intent { it.searchExampleIntent() }.map<BringMviReducer<BringListCompilationSearchViewState>> {
                // The same reducer as for typed queries, with true marking that the query came
                // from a search example.
                SearchChangedReducer(it, listCompilationManager.listContentStore.listContent, itemSearchManager, true)
            },
            intent { it.clearSearchIntent() }.map<BringMviReducer<BringListCompilationSearchViewState>> {
                ClearSearchReducer
            },
            intent { it.searchEnterIntent() }
                .flatMap<Pair<*, Boolean>> {
                    // fromCallable delays toggleBringItem until flatMap subscribes. The toggle
                    // therefore runs once per enter event, and anything it throws becomes a stream
                    // error.
                    Observable.fromCallable { listCompilationManager.toggleBringItem(it.item, it.newSpecificationIfSelected) }
                }
                .map<BringMviReducer<BringListCompilationSearchViewState>> {
                    // listContent is read after the toggle has run, so ItemAdded gets the updated
                    // content together with the Boolean second value of the toggle's pair.
                    ItemAdded(listCompilationManager.listContentStore.listContent, it.second)
                },
            intent { it.addItemIntent() }
                .flatMap<Pair<*, Boolean>> { event: AddItemFromSearchEvent ->
                    val bringItemEvent = event.bringItemEvent
                    // An ItemClickedEvent toggles the item held in its view state, while a
                    // SearchItemClickedEvent passes the whole itemViewState. Any other event type
                    // yields an empty stream, so it toggles nothing and produces no reducer.
                    when (bringItemEvent) {
                        is ItemClickedEvent -> Observable.fromCallable { listCompilationManager.toggleBringItem(bringItemEvent.itemViewState.item, null) }
                        is SearchItemClickedEvent -> Observable.fromCallable { listCompilationManager.toggleBringItem(bringItemEvent.itemViewState, null) }
                                .doOnNext {
                                    // Tracking runs only for search-item clicks, and only after
                                    // the toggle has emitted. The label is ExampleSearch or
                                    // ManualSearch depending on fromExampleQuery, and the current
                                    // query is sent with it.
                                    val fromExampleQuery: Boolean = event.fromExampleQuery
                                    val searchQuery: String = event.searchQuery
                                    if (fromExampleQuery)
                                        listCompilationManager.trackingManager.enqueueSampleDBBringTracking("experiment_onboarding_list_compilation", "Add", "ExampleSearch", searchQuery)
                                    else
                                        listCompilationManager.trackingManager.enqueueSampleDBBringTracking("experiment_onboarding_list_compilation", "Add", "ManualSearch", searchQuery)
                                }
                        else -> Observable.empty()
                    }
                }
                .map<BringMviReducer<BringListCompilationSearchViewState>> {
                    ItemAdded(listCompilationManager.listContentStore.listContent, it.second)
                }
    )

    /**
     * The settings language and list content are read only when the initial load is subscribed,
     * not when the presenter is built.
     */
    override fun initialDataLoad(): Observable<out BringMviReducer<BringListCompilationSearchViewState>> = Observable.fromCallable<BringMviReducer<BringListCompilationSearchViewState>> {
        InitialLoadReducer(userSettings.currentListArticleLanguage, listCompilationProvider, listCompilationManager.listContentStore.listContent)
    }

}
