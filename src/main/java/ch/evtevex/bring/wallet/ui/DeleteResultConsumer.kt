/*
 * Finishes a delete once the manager's result arrives. It hides the progress dialog, shows a
 * success toast worded for a loyalty card or a voucher when the delete succeeded, and always
 * returns to the overview. The original event is kept so the item type can be read.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import ch.evtevex.bring.wallet.ui.model.NavigationDestination
import io.reactivex.rxjava3.functions.Consumer

class DeleteResultConsumer(
    private val interactor: BringWalletInteractor,
    private val event: BringCustomizeWalletItemEvent
) : Consumer<Boolean> {

    override fun accept(success: Boolean) {
        interactor.navigator.showProgressDialog.accept(false)
        if (success) {
            // This consumer is built only for Delete clicks, so both casts hold.
            val action = (event as BringCustomizeWalletItemEvent.ButtonClickedEvent).action as CustomizeWalletItemScreenAction.Delete
            when (action.itemType) {
                WalletItemType.LoyaltyCard -> interactor.navigator.toastService.requestToastDialog(
                    ToastDialogType.GENERIC_SUCCESS,
                    interactor.navigator.context.getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETED)
                )

                WalletItemType.Voucher -> interactor.navigator.toastService.requestToastDialog(
                    ToastDialogType.GENERIC_SUCCESS,
                    interactor.navigator.context.getString(R.string.WALLET_EDIT_VOUCHER_DELETED)
                )
            }
        }
        // A failed delete still leaves the customize screen.
        interactor.navigator.navigate(NavigationDestination.OverviewDestination)
    }
}
