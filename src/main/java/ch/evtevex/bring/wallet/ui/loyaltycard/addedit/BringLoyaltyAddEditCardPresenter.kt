/*
 * Drives the add/edit loyalty card screen in an MVI loop. View intents for the initial card and
 * for color choice become reducers, while save and delete intents run only as side effects. Save
 * and delete both show a progress dialog, call the wallet manager and hide the dialog on the main
 * thread. They then either navigate back to the wallet or show an error toast. Each side-effect
 * stream ends by emitting a fixed label string, not a state.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.firebase.WALLET
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringLoyaltyAddEditCardPresenter @Inject constructor(
        private val interactor: BringLoyaltyAddEditCardInteractor,
        crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringLoyaltyAddEditCardView, BringLoyaltyAddEditCardViewState>(crashReporting, provideSavedStateHandler = true) {

    /**
     * Recomputed on every read: each available color becomes an entry and only the first is
     * selected. For example, three colors give selected true, false, false, and no colors give no
     * selection.
     */
    override val initialValue: BringLoyaltyAddEditCardViewState
        get() {
            val loyaltyCardColors: List<BringLoyaltyCardColor> = BringLoyaltyCard.AVAILABLE_LOYALTY_CARD_COLORS.mapIndexed { index, color ->
                BringLoyaltyCardColor(
                        color = color,
                        selected = index == 0
                )
            }

            return BringLoyaltyAddEditCardViewState(
                    colors = loyaltyCardColors
            )
        }

    /**
     * Only the initial load and color selection are mapped to reducers; save and delete are
     * handled below without one.
     */
    public override fun buildIntents(): List<Observable<*>> =
            listOf(
                    interactor.run {
                        intent(BringLoyaltyAddEditCardView::initialLoadIntent)
                                .map { loyaltyCard -> LoyaltyAddEditLoadedReducer(loyaltyCard) }
                    },
                    interactor.run {
                        intent(BringLoyaltyAddEditCardView::selectColorIntent)
                                .map { selectedColor -> ChangeColorReducer(selectedColor) }
                    }
            )


    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(
            interactor.run {
                intent(BringLoyaltyAddEditCardView::saveIntent)
                        .doOnNext {
                            // The dialog and the save tracking fire on each emission before the
                            // save starts, so a save that later fails is still tracked.
                            progressDialog.showProgressDialog()
                            walletTrackingManager.trackSaveLoyaltyCard()
                        }
                        .flatMapSingle { saveOrUpdateCard ->
                            val loyaltyCard = saveOrUpdateCard.first

                            // flatMapSingle lets several saves run at once, and their results can
                            // come back in any order. An edit updates the existing card; otherwise
                            // a new card is saved.
                            val isEdit = saveOrUpdateCard.second
                            if (isEdit) {
                                walletManager.updateLoyaltyCard(loyaltyCard)
                                        .doOnSuccess {
                                            firebaseAnalyticsTracker.trackEvent(
                                                    WALLET.ACTION,
                                                    WALLET.UPDATED_LOYALTY_CARD
                                            )
                                        }
                            } else {
                                // the third value tells whether the code was entered manually
                                if (saveOrUpdateCard.third) {
                                    // Manual entry passes null instead of the card's code type.
                                    // For example, Triple(card, false, true) calls
                                    // saveNewLoyaltyCard(card, null) and logs
                                    // CREATED_LOYALTY_CARD.
                                    walletManager.saveNewLoyaltyCard(loyaltyCard, null)
                                } else {
                                    // The doOnSuccess below wraps whichever of the two save calls
                                    // ran. The created event is logged on any success value, true
                                    // or false.
                                    walletManager.saveNewLoyaltyCard(loyaltyCard, loyaltyCard.codeType)
                                }
                                        .doOnSuccess {
                                            firebaseAnalyticsTracker.trackEvent(
                                                    WALLET.ACTION,
                                                    WALLET.CREATED_LOYALTY_CARD
                                            )
                                        }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach { progressDialog.dismissProgressDialog() }
                        .doOnNext { saveSuccessful ->
                            if (saveSuccessful) {
                                // The dialog was already dismissed by doOnEach, which runs on each
                                // emission and also on error or completion. A false result leaves
                                // the screen open and shows a toast.
                                walletNavigator.gotoWalletFromAddEdit()
                            } else {
                                walletNavigator.showErrorToast()
                            }
                        }
                        .map { "saveCard" }
            },
            interactor.run {
                intent(BringLoyaltyAddEditCardView::deleteIntent)
                        .doOnNext { progressDialog.showProgressDialog() }
                        .flatMapSingle {
                            // Requires the card to carry a uuid; a null uuid throws at !! and ends
                            // this stream with an error.
                            walletManager.deleteLoyaltyCard(it.uuid!!)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach { progressDialog.dismissProgressDialog() }
                        .doOnNext { cardDeleted ->
                            if (cardDeleted) {
                                // Deletion is tracked only when the manager reports true, unlike
                                // save, whose tracking fires before the call.
                                firebaseAnalyticsTracker.trackEvent(WALLET.ACTION, WALLET.DELETED_LOYALTY_CARD)
                                walletNavigator.gotoWalletFromAddEdit()
                            } else {
                                walletNavigator.showErrorToast()
                            }
                        }
                        .map { "deleteCard" }
            }
    )

}
