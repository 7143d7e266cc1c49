package ch.evtevex.bring.wallet.ui.model

/**
 * Dialog events for a wallet item view: dismissal, an invalid barcode, or a pressed link carrying
 * its string.
 */
sealed class BringWalletItemViewDialogEvent {
    object DialogDismiss : BringWalletItemViewDialogEvent()
    object InvalidBarCode : BringWalletItemViewDialogEvent()
    data class DialogLinkOutPressed(val link: String) : BringWalletItemViewDialogEvent()
}
