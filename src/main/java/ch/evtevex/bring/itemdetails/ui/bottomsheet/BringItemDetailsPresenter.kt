package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BringItemDetailsPresenter @Inject constructor(
  crashReporting: BringCrashReporting,
  val interactor: BringItemDetailsInteractor,
) : BringMviBasePresenter<BringItemDetailsView, BringItemDetailsViewState, BringItemDetailsReducer>(crashReporting, false, false) {

  override fun buildIntents(): List<Observable<out BringItemDetailsReducer>> {
    // itemDetailEvents is bound twice, so each event reaches both the local and the networking
    // action. On image updates the consumer runs before the action for the same Uri.
    return listOf(
      intent(BringItemDetailsView::initialOnlySpecifications)
        .flatMap(LoadOnlySpecificationsAction(interactor)),
      intent(BringItemDetailsView::initialItemDetailsLoad)
        .flatMap(LoadItemDetailsAction(interactor)),
      intent(BringItemDetailsView::bottomSheetStateChanges)
        .flatMapSingle(BottomSheetStateChangeAction(interactor)),
      intent(BringItemDetailsView::itemDetailEvents)
        .flatMapSingle(ItemDetailsEventsAction(interactor)),
      intent(BringItemDetailsView::itemDetailEvents)
        .flatMap(ItemDetailsEventsWithNetworkingAction(interactor)),
      intent(BringItemDetailsView::updateImageEvent)
        .doOnNext(AddItemDetailsImageConsumer(interactor))
        .flatMap(AddItemDetailsImageAction(interactor)),
      interactor.listContentManager.listContentEventStream()
        .filter(ObserveListContentChangesFilter)
        .debounce(DEBOUNCE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .map(ObserveListContentChangesMapper(interactor)),
    )
  }

  /**
   * These streams emit strings, not reducers, so they never change view state. The delete error
   * handler only observes errors, which still travel downstream.
   */
  override fun buildSideEffectOnlyIntents(): List<Observable<String>> =
    listOf(
      intent(BringItemDetailsView::navigationEvents)
        .doOnNext(TrackNavigationEventsAction(interactor))
        .map(TrackNavigationEventsMapper),
      intent(BringItemDetailsView::deleteUserItemEvent)
        .flatMapSingle(DeleteUserItemAction(interactor))
        .doOnError(DeleteUserItemErrorHandler)
        .map(DeleteUserItemMapper),
      intent(BringItemDetailsView::moveItemEvent)
        .flatMapSingle(MoveItemToListAction(interactor))
        .map(MoveItemToListMapper),
      intent(BringItemDetailsView::assignDiscountEvent)
        .flatMapSingle(AssignDiscountAction(interactor)),
    )

  override fun getInitialValue() = BringItemDetailsViewState()

  /**
   * Visit tracking runs after the base reducer and only on the switch from ONLY_SPECIFICATIONS to
   * ITEM_DETAILS. Staying in ITEM_DETAILS does not track again.
   */
  override fun viewStateReducer(previousState: BringItemDetailsViewState, changes: BringItemDetailsReducer)
    : BringItemDetailsViewState = super.viewStateReducer(previousState, changes).also {
    if (it.contentMode == ItemDetailsContentMode.ITEM_DETAILS &&
      previousState.contentMode == ItemDetailsContentMode.ONLY_SPECIFICATIONS
    ) {
      interactor.userBehaviourTracker.trackItemDetailsVisit()
    }
  }

  companion object {
    /**
     * List content events closer together than 150 ms collapse into the last one. For example,
     * three changes within 100 ms map once.
     */
    private const val DEBOUNCE_TIMEOUT_MS = 150L
  }
}
