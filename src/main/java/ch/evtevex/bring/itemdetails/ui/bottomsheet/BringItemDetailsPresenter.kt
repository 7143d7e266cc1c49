/*
 * Runs the item details sheet as an MVI presenter. Each view intent goes through an
 * interactor-backed handler and becomes a reducer folded into the view state. Navigation,
 * deletion, moving and discount assignment only emit strings for side effects. Debounced list
 * content changes also feed reducers.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Item details sheet. The specification and purchase-condition changes are applied locally at once
 * (itemDetailEvents through ItemDetailsEventsFunction); the ones that need the backend (image,
 * discount removal) run in a second stream (ItemDetailsEventsWithNetworkingFunction).
 */
class BringItemDetailsPresenter @Inject constructor(
  crashReporting: BringCrashReporting,
  val interactor: BringItemDetailsInteractor,
) : BringMviBasePresenter<BringItemDetailsView, BringItemDetailsViewState, BringItemDetailsReducer>(crashReporting, false, false) {

  /**
   * The casts widen handler results to BringItemDetailsReducer; generic erasure means the runtime
   * cannot check them.
   */
  @Suppress("UNCHECKED_CAST")
  override fun buildIntents(): List<Observable<out BringItemDetailsReducer>> {
    // switchMap drops a running initial load when new parameters arrive. itemDetailEvents is
    // subscribed twice: concatMapSingle applies local changes one at a time in order, while
    // flatMap lets network calls overlap.
    return listOf(
      intent { it.initialOnlySpecifications }
        .switchMap { interactor.loadOnlySpecifications(it) },
      intent { it.initialItemDetailsLoad }
        .switchMap { interactor.loadItemDetails(it) },
      intent { it.bottomSheetStateChanges }
        .flatMapSingle { state ->
          interactor.listContentManager.listContentSnapshotAsync
            .map(BottomSheetStateChangedFunction(state, interactor))
        },
      intent { it.itemDetailEvents }
        .concatMapSingle { ItemDetailsEventsFunction(interactor).apply(it) as Single<BringItemDetailsReducer> },
      intent { it.itemDetailEvents }
        .flatMap { ItemDetailsEventsWithNetworkingFunction(interactor).apply(it) as Observable<BringItemDetailsReducer> },
      intent { it.updateImageEvent }
        .switchMap(AddItemDetailsImageHandler(interactor)),
      interactor.listContentManager.listContentEventStream()
        .filter { ListContentChangePredicate.test(it) }
        .debounce(DEBOUNCE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .map { event: BringListContentEvent -> UpdateDiscountAssignmentFunction(interactor).apply(event) as BringItemDetailsReducer },
    )
  }

  /**
   * doOnError on the delete stream only observes a failure, which still travels downstream.
   */
  override fun buildSideEffectOnlyIntents(): List<Observable<String>> =
    listOf(
      intent { it.navigationEvents }
        .doOnNext(TrackNavigationEventsConsumer(interactor))
        .map { TrackNavigationEventsMapper.apply(it) as String },
      intent { it.deleteUserItemEvent }
        .flatMapSingle(DeleteUserItemHandler(interactor))
        .doOnError(DeleteUserItemErrorConsumer)
        .map { DeleteUserItemResultMapper.apply(it) as String },
      intent { it.moveItemEvent }
        .flatMapSingle { event -> MoveItemToListHandler(interactor).apply(event) }
        .map { MoveItemToListResultMapper.apply(it) as String },
      intent { it.assignDiscountEvent }
        .flatMap(AssignDiscountFunction(interactor)),
    )

  /**
   * This is a getter, so each read builds a fresh default state.
   */
  override val initialValue: BringItemDetailsViewState
    get() = BringItemDetailsViewState()

  override fun viewStateReducer(previousState: BringItemDetailsViewState, changes: BringItemDetailsReducer)
    : BringItemDetailsViewState = super.viewStateReducer(previousState, changes).also {
    // Only the transition from ONLY_SPECIFICATIONS to ITEM_DETAILS is tracked, so later reductions
    // while expanded track nothing.
    if (it.contentMode == ItemDetailsContentMode.ITEM_DETAILS &&
      previousState.contentMode == ItemDetailsContentMode.ONLY_SPECIFICATIONS
    ) {
      interactor.userBehaviourTracker.trackItemDetailsVisit()
    }
  }

  companion object {
    /**
     * List content events spaced under 150 ms apart collapse into one discount update, emitted 150
     * ms after the last event.
     */
    private const val DEBOUNCE_TIMEOUT_MS = 150L
  }
}
