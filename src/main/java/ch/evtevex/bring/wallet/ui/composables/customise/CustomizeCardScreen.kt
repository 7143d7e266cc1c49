/*
 * Renders the screen where a wallet card or voucher is named and customised, as a lazy list whose
 * rows are driven by `viewState.items`. Each cell type maps to one of these: a header, a text
 * input, a colour chooser, a show-on-main switch, a save button or a delete button. Name and code
 * text live in local saveable state seeded from the view state. Colour and show-on-main are read
 * straight from `viewState`, and their changes are sent upward through `onButtonPressed`. Save and
 * Delete report the item as a voucher only in `EditVoucher` mode and otherwise as a loyalty card.
 */
package ch.evtevex.bring.wallet.ui.composables.customise

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.buttons.FlatButton
import ch.evtevex.bring.styleguide.composables.buttons.PrimaryButton
import ch.evtevex.bring.styleguide.composables.dialogs.BringAlertDialog
import ch.evtevex.bring.styleguide.composables.input.TextInput
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.ui.composables.CardAppearanceSelection
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearanceType
import ch.evtevex.bring.wallet.ui.BringWalletCustomizeCell
import ch.evtevex.bring.wallet.ui.BringWalletViewState
import ch.evtevex.bring.wallet.ui.TextInputPurpose
import ch.evtevex.bring.wallet.ui.WalletItemType
import ch.evtevex.bring.wallet.ui.composables.add.CreateCardHeader

import kotlin.text.Regex

/**
 * Anchored at both ends, so the whole code must consist of letters, digits, `_`, `.`, `-`, `/` or
 * `+`. For example, "AB-12/3" matches but "AB 12" fails on the space. Because of `*`, an empty
 * string matches too, so non-blankness is checked separately at save time.
 */
val codeRegex = Regex("^[a-zA-Z0-9_.\\-/+]*$")

/**
 * Built once when the file is loaded, with one appearance per entry of the available colour list
 * and in the same order.
 */
val cardAppearanceList = ArrayList(BringLoyaltyCard.AVAILABLE_LOYALTY_CARD_COLORS.map { WalletCardAppearance(it) })

@Composable fun CustomizeWalletItemScreen(viewState: BringWalletViewState.BringWalletCustomizeCardViewState, onButtonPressed: (action: CustomizeWalletItemScreenAction) -> Unit, innerPadding: PaddingValues) {

	Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
		val context = LocalContext.current
		// Turns true on the first typed change to the name and is never reset here. Being
		// saveable, it survives recreation of the screen.
		val nameChangedByUser = rememberSaveable { mutableStateOf(false) }
		// Counter used only as the key for the name state below. Each new value forces `name` to
		// be re-seeded from the view state.
		val nameKey = rememberSaveable { mutableIntStateOf(1) }
		// Bumps the key (and so resets the name) as long as the user has not edited the name himself
		val nameKeyState = remember(viewState.nameOnScreenStart) {
			// The `remember` key makes a fresh derived state each time `nameOnScreenStart`
			// changes. For example, the start name "Card" moves the key from 1 to 2; a later
			// "Store" arriving before any edit gives key 3 and resets the name to "Store". Once
			// the user has typed, new start names leave both the key and the text alone.
			derivedStateOf {
				if (!nameChangedByUser.value) {
					nameKey.intValue++
				}
				nameKey.intValue
			}
		}
		// Recreated with the current `nameOnScreenStart` whenever the key value changes. Otherwise
		// it keeps whatever the user typed.
		val name = rememberSaveable(nameKeyState.value) { mutableStateOf(viewState.nameOnScreenStart) }
		// Unlike the name, the code is reset whenever `codeOnScreenStart` changes, even after the
		// user has edited it.
		val code = rememberSaveable(viewState.codeOnScreenStart) { mutableStateOf(viewState.codeOnScreenStart) }

		val lazyListState = rememberLazyListState()
		// Adds the scaffold insets to 24dp extra at the top and 16dp at the bottom. Start and end
		// insets are resolved for the current layout direction.
		LazyColumn(
			modifier = Modifier.fillMaxSize(),
			state = lazyListState,
			contentPadding = PaddingValues(
				start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
				top = innerPadding.calculateTopPadding() + 24.dp,
				end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
				bottom = innerPadding.calculateBottomPadding() + 16.dp
																				 ),
			horizontalAlignment = Alignment.Start,
		) {
			// Row order and which rows appear at all come entirely from `viewState.items`.
			items(viewState.items) { thisItem ->
				when (thisItem) {
					BringWalletCustomizeCell.CreateCardHeader -> {
						CreateCardHeader(modifier = Modifier
								 .padding(horizontal = 16.dp)
								 .padding(bottom = 8.dp),
										 iconRes = R.drawable.ic_card,
										 titleRes = R.string.WALLET_STEP2_NAME_TITLE,
										 textRes = R.string.WALLET_STEP2_NAME_TEXT_1)
					}
					is BringWalletCustomizeCell.TextInput -> {
						// Holds the state object itself rather than its text, so the field shows
						// and edits the live name or code.
						val inputValue = if (thisItem.inputPurpose == TextInputPurpose.ItemName) name else code
						val hint = stringResource(thisItem.hint)
						val onClear = if (thisItem.inputPurpose == TextInputPurpose.ItemName) {
							{
								name.value = ""
							}
						} else {
							{
								code.value = ""
							}
						}
						// Only typed name changes mark the name as user-edited; clearing it
						// through the trailing icon does not set the flag.
						val onChange = { str: String ->
							if (thisItem.inputPurpose == TextInputPurpose.ItemName) {
								nameChangedByUser.value = true
								name.value = str
							} else {
								code.value = str
							}
						}
						// The clear icon appears only when the field is enabled and its text is
						// not blank.
						TextInput(
							modifier = Modifier
									.padding(horizontal = 16.dp)
									.padding(top = 16.dp),
							text = inputValue.value,
							label = hint,
							onTextChanged = onChange,
							trailingIconRes = if (thisItem.enabled && inputValue.value.isNotBlank()) R.drawable.ic_close else null,
							enabled = thisItem.enabled,
							onTrailingIconClick = onClear,
								 )
					}
					
					BringWalletCustomizeCell.BackgroundColorChooser -> {
						val backgroundColorTitle = stringResource(R.string.WALLET_STEP2_NAME_TEXT_2)
						Text(
							backgroundColorTitle,
							modifier = Modifier
									   .padding(horizontal = 16.dp)
									   .padding(top = 24.dp),
							style = MaterialTheme.typography.body1,
							textAlign = TextAlign.Left)
						
						// The highlighted colour comes from `viewState.cardAppearance`, so a tap
						// changes the selection only after the `ChangeColor` action leads to an
						// updated view state.
						CardAppearanceSelection(
							cardAppearances = cardAppearanceList,
							currentSelection = viewState.cardAppearance,
							cardType = WalletCardAppearanceType.GENERIC_COLORS,
							modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
							onAppearanceSelected = { color ->
								onButtonPressed(CustomizeWalletItemScreenAction.ChangeColor(color))
							}
											   )
					}
					
					is BringWalletCustomizeCell.ShowOnMain -> {
						Row(
							modifier = Modifier
									   .padding(horizontal = 16.dp)
									   .padding(top = 24.dp),
							horizontalArrangement = Arrangement.Start,
							verticalAlignment = Alignment.CenterVertically) {
							Text(stringResource(thisItem.description),
								 modifier = Modifier.weight(1f, true),
								 style = MaterialTheme.typography.body2,
								 textAlign = TextAlign.Left)
							// The switch is controlled by the view state, so it flips only once
							// the toggle action is reflected back in `showOnMain`.
							Switch(checked = viewState.showOnMain, onCheckedChange = { onChecked ->
								onButtonPressed(CustomizeWalletItemScreenAction.ShowOnMainToggle(onChecked))
							})
						}
					}
					is BringWalletCustomizeCell.SaveButton -> {
						// The button is enabled only when both name and code are non-blank. In
						// manual card-number mode the code must also match `codeRegex`. For
						// example, "12 34" there keeps the button disabled, while any other mode
						// accepts it.
						PrimaryButton(modifier = Modifier
								  .padding(horizontal = 16.dp)
								  .padding(top = 40.dp)
								  .fillMaxWidth(1f),
									 text = stringResource(thisItem.text),
									 enabled = code.value.isNotBlank() && name.value.isNotBlank() &&
												 when (viewState.mode) {
													 CustomizeCardScreenConfiguration.CreateCardWithManualCardNumberInput -> codeRegex.matches(code.value)
													 else -> true
												 }) {
							// Sends the current local name and code along with the view-state
							// colour, shown as a hex string. The final flag is true only in manual
							// card-number mode.
							onButtonPressed(CustomizeWalletItemScreenAction.Save(
								if (viewState.mode == CustomizeCardScreenConfiguration.EditVoucher) {
									WalletItemType.Voucher
								} else {
									WalletItemType.LoyaltyCard
								},
								code.value,
								viewState.codeType,
								name.value,
								viewState.cardAppearance.colorCodeHexString,
								viewState.showOnMain,
								viewState.mode == CustomizeCardScreenConfiguration.CreateCardWithManualCardNumberInput))
						}
					}					
					is BringWalletCustomizeCell.DeleteButton -> {
						// Each delete cell keeps its own saveable open flag, so an open dialog is
						// shown again after recreation.
						val openDeleteDialog = rememberSaveable { mutableStateOf(false) }
						FlatButton(modifier = Modifier
							.padding(top = 8.dp)
							.fillMaxWidth(1f),
								   text = stringResource(thisItem.buttonText)) {
							openDeleteDialog.value = true
						}
						
						// Confirming closes the dialog first and then requests deletion,
						// identified by the current local code.
						if (openDeleteDialog.value) {
							BringAlertDialog(
								text = stringResource(thisItem.dialogText),
								dismissText = stringResource(thisItem.dismissText),
								confirmText = stringResource(thisItem.confirmText),
								isDestructive = true,
								onDismiss = { openDeleteDialog.value = false },
								onConfirm = {
									openDeleteDialog.value = false
									onButtonPressed(CustomizeWalletItemScreenAction.Delete(
										if (viewState.mode == CustomizeCardScreenConfiguration.EditVoucher) {
											WalletItemType.Voucher
										} else {
											WalletItemType.LoyaltyCard
										},
										code.value))
								}
											)
						}
					}
				}
			}
		}
	}

}
