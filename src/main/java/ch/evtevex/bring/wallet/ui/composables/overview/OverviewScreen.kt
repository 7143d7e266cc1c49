/*
 * Shows the wallet overview list and, over it, a detail dialog for one selected item, both driven
 * by the same BringWalletOverviewViewState. List clicks and visibility reports go straight up
 * through callbacks, and every dialog event, including dismissal, goes out through onDialogAction.
 * A loyalty card opens ViewCardDialog and a voucher opens ViewVoucherDialog.
 */
package ch.evtevex.bring.wallet.ui.composables.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ch.evtevex.bring.wallet.ui.BringWalletItem
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell
import ch.evtevex.bring.wallet.ui.BringWalletViewState
import ch.evtevex.bring.wallet.ui.composables.view.ViewCardDialog
import ch.evtevex.bring.wallet.ui.composables.view.ViewVoucherDialog
import ch.evtevex.bring.wallet.ui.model.BringWalletItemViewDialogEvent

@Composable
internal fun WalletOverviewScreen(
	walletOverviewState: BringWalletViewState.BringWalletOverviewViewState,
	onItemClicked: (BringWalletOverviewCell) -> Unit,
	onDialogAction: (BringWalletItemViewDialogEvent) -> Unit,
	onItemVisibleToUser: (BringWalletItem) -> Unit,
	paddingValues: PaddingValues,
) {
	// The list is always composed, so it stays underneath while the dialog is open.
	OverviewList(
		walletOverviewState = walletOverviewState,
		onItemClicked = onItemClicked,
		onItemVisibleToUser = onItemVisibleToUser,
		contentInsets = paddingValues,
	)

	// The dialog needs both the flag and a non-null item; the flag alone opens nothing.
	if (walletOverviewState.showWalletItemDetailDialog && walletOverviewState.walletItemToShow != null) {
		// The dismiss lambda is remembered per onDialogAction, and a dismiss request is reported
		// as DialogDismiss rather than closing anything here.
		Dialog(
			onDismissRequest = remember(onDialogAction) { { onDialogAction(BringWalletItemViewDialogEvent.DialogDismiss) } },
			properties = DialogProperties(),
		) {
			// The null branch draws nothing, which leaves an empty dialog window.
			when (val item = walletOverviewState.walletItemToShow) {
				is BringWalletItem.LoyaltyCard -> {
					val code = item.loyaltyCard.code
					val codeType = item.loyaltyCard.codeType
					ViewCardDialog(
						name = item.loyaltyCard.name,
						code = code,
						codeType = codeType,
						color = Color(item.loyaltyCard.backgroundColor),
						onDialogAction = onDialogAction,
					)
				}
				is BringWalletItem.Voucher -> ViewVoucherDialog(
					voucher = item.voucher,
					onDialogAction = onDialogAction,
				)
				null -> Unit
			}
		}
	}
}
