/*
 * Renders the wallet overview as a vertically scrolling list, turning each overview cell in the
 * view state into its matching composable. OverviewList reads the cell list and the current
 * overview mode from the same state object. The mode decides whether loyalty cards show their
 * editing look and whether vouchers show their icon. Every tap goes back through the one
 * onItemClicked callback with the tapped cell, and voucher rows also report when they come into
 * view. SectionHeaderWithButton draws a title with a tappable text button beside it.
 */
package ch.evtevex.bring.wallet.ui.composables.overview

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.base.tracking.composable.onVisibilityChanged
import ch.evtevex.bring.wallet.ui.BringWalletItem
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell
import ch.evtevex.bring.wallet.ui.BringWalletViewState
import ch.evtevex.bring.wallet.ui.OverviewMode
import ch.evtevex.bring.wallet.ui.composables.BringLoyaltyCard
import ch.evtevex.bring.wallet.ui.composables.BringVoucher
import com.squareup.picasso.Picasso

@Composable
fun OverviewList(
	walletOverviewState: BringWalletViewState.BringWalletOverviewViewState, onItemClicked: (BringWalletOverviewCell) -> Unit,
	onItemVisibleToUser: (BringWalletItem) -> Unit, contentInsets: PaddingValues
) {
	// The 24dp horizontal margin sits on the modifier, while the insets go into contentPadding
	// with 16dp added top and bottom. For example, a top inset of 24dp gives 40dp of space above
	// the first item, and that space scrolls away with the content.
	LazyColumn(
		modifier = Modifier
							 .fillMaxSize()
							 .padding(horizontal = 24.dp),
		state = rememberLazyListState(),
		contentPadding = PaddingValues(
			start = contentInsets.calculateStartPadding(LocalLayoutDirection.current),
			top = contentInsets.calculateTopPadding() + 16.dp,
			end = contentInsets.calculateEndPadding(LocalLayoutDirection.current),
			bottom = contentInsets.calculateBottomPadding() + 16.dp
		),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The mode is read on each item's composition, so changing it in the state recomposes
		// every visible row with the new editing flags.
		items(walletOverviewState.items) { item ->
			val overviewMode = walletOverviewState.overviewMode
			when (item) {
				is BringWalletOverviewCell.LoyaltyCard -> {
					// Modifier order matters here: the 8dp bottom padding comes before clickable,
					// so the gap below the card is not tappable. The 108dp height applies inside
					// the clickable area. Editing is shown only in LoyaltyCardEdit mode.
					BringLoyaltyCard(
						modifier = Modifier
											 .padding(bottom = 8.dp)
											 .fillMaxWidth()
											 .clickable { onItemClicked(item) }
											 .height(108.dp),
						loyaltyCard = item.loyaltyCard,
						textStyle = MaterialTheme.typography.h3,
						isEditing = overviewMode == OverviewMode.LoyaltyCardEdit
					)
				}

				is BringWalletOverviewCell.SectionHeaderWithButton -> {
					// The header cell itself is passed on a button tap, so the caller tells
					// sections apart by the cell's fields.
					SectionHeaderWithButton(
						titleRes = item.title,
						buttonTextRes = item.buttonText,
						onButtonClicked = { onItemClicked(item) })
				}

				is BringWalletOverviewCell.Voucher -> {
					BringVoucher(
						modifier = Modifier
											 .padding(bottom = 8.dp)
											 .fillMaxWidth()
											 .clickable(
												 onClick = { onItemClicked(item) }
											 )
											 .height(108.dp)
											 .onVisibilityChanged(
												 onVisibilityChanged = {
													 if (it) {
														 // Only a change to visible is reported; leaving the
														 // screen is ignored. The voucher is rewrapped as a
														 // wallet item, so the callback never sees the
														 // overview cell.
														 onItemVisibleToUser(BringWalletItem.Voucher(item.voucher))
													 }
												 }
											 ),
						picasso = Picasso.get(),
						voucher = item.voucher,
						textStyle = MaterialTheme.typography.body1,
						showIcon = overviewMode == OverviewMode.VoucherEdit,
						compactTitle = false
					)
				}

				is BringWalletOverviewCell.EmptyStateHeader -> {
					EmptyState()
				}

				is BringWalletOverviewCell.AddCardButton -> {
					// The modifier's click and the button's own onClick both report the add-card
					// cell to onItemClicked.
					AddCardButton(
						modifier = Modifier
											 .padding(top = 8.dp, bottom = 24.dp)
											 .fillMaxWidth()
											 .clickable(onClick = { onItemClicked(item) }),
						onClick = { onItemClicked(BringWalletOverviewCell.AddCardButton) }
					)
				}
			}
		}
	}
}

@Composable
fun SectionHeaderWithButton(
	modifier: Modifier = Modifier, @StringRes titleRes: Int, @StringRes buttonTextRes: Int,
	onButtonClicked: () -> Unit
) {
	// Any caller modifier is applied first, then the row is forced to full width.
	Row(modifier = modifier.fillMaxWidth()) {
		// A weight of 1f gives the title whatever width the button leaves, so a long title wraps
		// instead of pushing the button out of the row.
		Text(
			text = stringResource(id = titleRes),
			modifier = Modifier
								 .weight(1f)
								 .padding(top = 8.dp),
			style = MaterialTheme.typography.body1,
			textAlign = TextAlign.Left
		)
		val context = LocalContext.current
		// The padding comes after clickable, so the 8dp on the start, top and bottom lies inside
		// the tap area and enlarges the target. The unbounded ripple can spread past the text
		// bounds.
		Text(
			text = stringResource(id = buttonTextRes),
			modifier = Modifier
								 .wrapContentWidth()
								 .clickable(
									 interactionSource = remember { MutableInteractionSource() },
									 indication = ripple(bounded = false)
								 ) { onButtonClicked() }
								 .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
			style = MaterialTheme.typography.body1,
			textAlign = TextAlign.Left
		)
	}
}
