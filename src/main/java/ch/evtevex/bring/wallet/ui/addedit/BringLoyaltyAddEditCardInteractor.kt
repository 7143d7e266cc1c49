/*
 * Drives the add/edit loyalty card screen by turning user intents into state reducers and into
 * side-effect streams. getInitialValue builds the starting view state. loadCard and colorSelected
 * emit reducers that rewrite the color selection and rebuild colorCells from it, so the two lists
 * stay in step. deleteCard and saveCard show a progress dialog and call the local wallet store.
 * They then dismiss the dialog on the main thread and either return to the wallet on success or
 * show an error toast, emitting a fixed tag string.
 */
package ch.evtevex.bring.wallet.ui.addedit

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import ch.evtevex.bring.wallet.ui.BringProgressShower
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class BringLoyaltyAddEditCardInteractor(
    val localWalletStore: BringLocalWalletStore,
    private val walletManager: BringWalletManager,
    private val walletNavigator: BringWalletNavigator,
    private val progressShower: BringProgressShower,
    val googleAnalyticsTracker: BringGoogleAnalyticsTracker
) {

    /**
     * Starts a blank, non-edit card whose uuid is null. Its codeType is CODE_128 and its
     * background is the first palette color, which is the only color marked selected.
     */
    fun getInitialValue(): BringLoyaltyAddEditCardViewState {
        val colorViewStates: List<BringLoyaltyCardColor> = AVAILABLE_LOYALTY_CARD_COLORS
            .mapIndexed { index, s ->
                BringLoyaltyCardColor(color = s, selected = index == 0)
            }
        return BringLoyaltyAddEditCardViewState(
            editMode = false,
            loyaltyCard = BringLoyaltyCard(null, "", "", BringBarcodeType.CODE_128, "", false,
                AVAILABLE_LOYALTY_CARD_COLORS[0], null, -1),
            colors = colorViewStates,
            colorCells = buildColorCells(colorViewStates)
        )
    }

    fun loadCard(intent: Observable<BringLoyaltyCard>): Observable<BringLoyaltyAddEditCardStateReducer> {
        return intent
            .map { loyaltyCard ->
                object : BringLoyaltyAddEditCardStateReducer {
                    // If the card has a null or blank color, index 0 is selected. Otherwise only a
                    // palette entry whose string equals the card's color exactly is selected. For
                    // example, "#3b9ae0" in lowercase would select nothing, because the comparison
                    // is case-sensitive.
                    override fun reduce(previousState: BringLoyaltyAddEditCardViewState): BringLoyaltyAddEditCardViewState {
                        val colorViewStates: List<BringLoyaltyCardColor> = previousState.colors
                            .mapIndexed { index, color ->
                                val backgroundColor = loyaltyCard.backgroundColor
                                // without a card color the first color is preselected
                                if (backgroundColor.isNullOrBlank()) {
                                    color.copy(selected = index == 0)
                                } else {
                                    color.copy(selected = color.color.equals(loyaltyCard.backgroundColor))
                                }
                            }
                        // The screen counts as editing only when the loaded card already has a
                        // uuid; a card with a null uuid is treated as new.
                        return previousState.copy(
                            editMode = loyaltyCard.uuid != null,
                            loyaltyCard = loyaltyCard,
                            colors = colorViewStates,
                            colorCells = buildColorCells(colorViewStates))
                    }
                }
            }
    }

    /**
     * Produces one cell per color in the same order. Every reducer calls it after changing the
     * selection so the cells never show a stale selection.
     */
    private fun buildColorCells(colorViewStates: List<BringLoyaltyCardColor>) =
        colorViewStates
            .map { colorViewState ->
                CardColorCell(colorViewState)
            }

    /**
     * Each emitted card must have a non-null uuid, since the `!!` throws otherwise. doOnEach
     * dismisses the dialog on next, error and completion alike, so the dialog is also closed after
     * a failure.
     */
    fun deleteCard(deleteIntent: Observable<BringLoyaltyCard>): Observable<String> {
        return deleteIntent
            .doOnNext { progressShower.showProgressDialog() }
            .flatMap { card -> localWalletStore.deleteLoyaltyCard(card.uuid!!).toObservable() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach { progressShower.dismissProgressDialog() }
            .doOnNext { success ->
                if (success) {
                    // This is tracked only after the store reports success, and before navigating
                    // away.
                    googleAnalyticsTracker.trackEvent("Wallet", "DeletedLoyaltyCard")
                    walletNavigator.gotoWalletFromAddEdit()
                } else {
                    walletNavigator.showErrorToast()
                }
            }
            .map { "deleteCard" }
    }

    // second: update an existing card; third: save a new card without a barcode type
    fun saveCard(saveCardIntent: Observable<Triple<BringLoyaltyCard, Boolean, Boolean>>): Observable<String> {
        // Showing progress and the generic save tracking happen for every save request, before the
        // store call and whatever its outcome.
        return saveCardIntent
            .doOnNext {
                progressShower.showProgressDialog()
                walletManager.trackSaveLoyaltyCard()
            }
            .flatMap { saveOrUpdateCard ->
                val card = saveOrUpdateCard.first
                // An update keeps every field of the card as it is, including its codeType.
                if (saveOrUpdateCard.second) {
                    localWalletStore.updateLoyaltyCard(card)
                        .doOnSuccess { googleAnalyticsTracker.trackEvent("Wallet", "UpdatedLoyaltyCard") }
                        .toObservable()
                } else {
                    val manualBarcodeEntry = saveOrUpdateCard.third
                    // For a manually entered barcode the new card is stored with a null code type;
                    // otherwise the card's own codeType is kept.
                    if (manualBarcodeEntry) {
                        localWalletStore
                            .saveNewLoyaltyCard(card.name, card.code, null, card.retailer, card.showOnMain, card.backgroundColor, card.logoImage)
                            .doOnSuccess { googleAnalyticsTracker.trackEvent("Wallet", "CreatedLoyaltyCard") }
                            .toObservable()
                    } else {
                        localWalletStore
                            .saveNewLoyaltyCard(card.name, card.code, card.codeType, card.retailer, card.showOnMain, card.backgroundColor, card.logoImage)
                            .doOnSuccess { googleAnalyticsTracker.trackEvent("Wallet", "CreatedLoyaltyCard") }
                            .toObservable()
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach { progressShower.dismissProgressDialog() }
            .doOnNext { success ->
                if (success) {
                    // The result is observed on the main thread, so navigation and the toast run
                    // on the UI thread.
                    walletNavigator.gotoWalletFromAddEdit()
                } else {
                    walletNavigator.showErrorToast()
                }
            }
            .map { "saveCard" }
    }

    fun colorSelected(intent: Observable<String>): Observable<BringLoyaltyAddEditCardStateReducer> {
        return intent.map { selectedColor ->
            object : BringLoyaltyAddEditCardStateReducer {
                // Selecting "#EE524F" marks only the fourth palette entry as selected. The string
                // is written into the card even when it matches no palette entry, in which case no
                // cell is selected.
                override fun reduce(previousState: BringLoyaltyAddEditCardViewState): BringLoyaltyAddEditCardViewState {
                    val colorViewStates: List<BringLoyaltyCardColor> = previousState.colors
                        .map {
                            if (it.color.equals(selectedColor)) it.copy(selected = true) else it.copy(selected = false)
                        }
                    return previousState.copy(
                        loyaltyCard = previousState.loyaltyCard.copy(backgroundColor = selectedColor),
                        colors = colorViewStates,
                        colorCells = buildColorCells(colorViewStates)
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Palette order matters, because index 0 is the default selection for new cards and for
         * cards without a color.
         */
        val AVAILABLE_LOYALTY_CARD_COLORS = listOf(
            "#3B9AE0",
            "#054E95",
            "#694DAF",
            "#EE524F",
            "#EA7739",
            "#F5A623",
            "#4FAB7A",
            "#D8D8D8",
            "#23292C")
    }
}
