package ch.evtevex.bring.wallet.ui.composables.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ch.evtevex.bring.wallet.ui.BringWalletItem
import ch.evtevex.bring.wallet.ui.BringWalletViewState
import ch.evtevex.bring.wallet.ui.composables.view.ViewCardDialog
import ch.evtevex.bring.wallet.ui.composables.view.ViewVoucherDialog

/**
 * Draws the overview list and, on top of it, a detail dialog for the selected wallet item.
 */
@Composable
internal fun WalletOverviewScreen(
	walletOverviewState: BringWalletViewState.BringWalletOverviewViewState,
	onItemClicked: (BringWalletItem) -> Unit,
	onDialogAction: (DialogAction) -> Unit,
	onItemVisibleToUser: (BringWalletItem) -> Unit,
	paddingValues: PaddingValues,
) {
	OverviewList(
		state = walletOverviewState,
		onItemClicked = onItemClicked,
		onItemVisibleToUser = onItemVisibleToUser,
		paddingValues = paddingValues,
	)

	// Both checks are needed: the flag alone with no selected item shows no dialog.
	if (walletOverviewState.showWalletItemDetailDialog && walletOverviewState.walletItemToShow != null) {
		Dialog(
			onDismissRequest = remember(onDialogAction) { { onDialogAction(DialogAction.OnDismissDialogClick) } },
			properties = DialogProperties(),
		) {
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
			}
		}
	}
}
