/*
 * Starts the long-running reduction loop for one list, seeded with an already loaded list content.
 * Reducers from item details, list changes, the store's own reducer observer and each catalog
 * change processor are merged and folded one by one into the list content on the reducer
 * scheduler, and each new instance is stored and published.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

internal class LoadNewLocalListContentSubscriber(private val mgr: BringListContentManager,
                                                 private val listUuid: String) : Consumer<BringListContent> {

  override fun accept(t: BringListContent) {
    BringListContentManager.logListContentReducer("starting reducing of list content")
    // The previous loop is disposed first so an earlier subscription stops before the new one
    // starts writing the store.
    mgr.contentReducerDisposable.dispose()
    val getAllListItemDetailsReducer = mgr.listItemDetailManager.getAllListItemDetailsReducer(listUuid)
    val observeListChangesReducer = mgr.localShoppingListStore.observeLocalBringListChanges(listUuid)
    val listContentStore = mgr.listContentStore
    val defaults = listContentStore.listContentReducerObserver
    val listContentReducers: List<Observable<out BringListContentChangeReducer>> =
      listOf(getAllListItemDetailsReducer, observeListChangesReducer, defaults) + mgr.catalogChangesProcessors

    BringListContentManager.logListContentReducer("Loading content for list '$listUuid'")

    // scan emits the seed t first, so the store-and-emit step treats it as the initial load.
    // flatMap merges all sources, so reducers apply in arrival order. The error fallback item is
    // the stored content read when this chain is built, not when the error occurs.
    val disposable = Observable.fromIterable(listContentReducers)
      .flatMap { it }
      .observeOn(mgr.listContentReducerScheduler)
      .scan(t, RegisterForProcessingChangesHandler(mgr))
      .distinctUntilChanged(RegisterForProcessingChangesComparator)
      .doOnNext(RegisterForProcessingChangesStoreAndEmit(mgr, t))
      .doOnError(RegisterForProcessingChangesErrorLogger)
      .onErrorReturnItem(listContentStore.listContent)
      .subscribe()
    mgr.contentReducerDisposable = CompositeDisposable(disposable)
  }
}
