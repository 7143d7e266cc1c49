/*
 * Hosts the wallet's overview, card-scanning and card-customising screens inside one scaffold,
 * with a shared top bar above a navigation host. The route of the current back stack entry is
 * mapped to a WalletScreen, which decides whether the close action shows. The type and content of
 * the view state pick the title. When a destination enters composition it reports one open event
 * through onScreenOpen, or an orientation-change event if the saved orientation no longer matches
 * the device. Each destination uses the shared view state only when it has the matching type, and
 * otherwise falls back to a default state.
 */
package ch.evtevex.bring.wallet.ui.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.helper.getScreenPadding
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.ui.BringWalletItem
import ch.evtevex.bring.wallet.ui.BringWalletOverviewCell
import ch.evtevex.bring.wallet.ui.BringWalletViewState
import ch.evtevex.bring.wallet.ui.OverviewMode
import ch.evtevex.bring.wallet.ui.composables.add.ScanCardScreen
import ch.evtevex.bring.wallet.ui.composables.add.ScanScreenAction
import ch.evtevex.bring.wallet.ui.composables.add.ScanningState
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreen
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeWalletItemScreenAction
import ch.evtevex.bring.wallet.ui.composables.customise.cardAppearanceList
import ch.evtevex.bring.wallet.ui.composables.overview.WalletOverviewScreen
import ch.evtevex.bring.wallet.ui.model.BringWalletItemViewDialogEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletScreenOpenEvent
import ch.evtevex.bring.wallet.ui.model.WalletScreen

/**
 * The caller owns the navigation controller and the view state. This composable only reads the
 * state and forwards user actions and screen-open events through the callbacks.
 */
@Composable
fun BringWalletScreen(
	navController: NavHostController,
	startDestination: WalletScreen,
	walletViewState: BringWalletViewState,
	onBackNavigation: () -> Unit,
	onScreenOpen: (BringWalletScreenOpenEvent) -> Unit,
	onWalletItemClicked: (BringWalletOverviewCell) -> Unit,
	onCardScanned: (String, BringBarcodeType) -> Unit,
	onScanScreenAction: (ScanScreenAction) -> Unit,
	onCustomizeCardButtonPressed: (CustomizeWalletItemScreenAction) -> Unit,
	onDialogAction: (BringWalletItemViewDialogEvent) -> Unit,
	onItemVisibleToUser: (BringWalletItem) -> Unit,
) {
	// The initial value is null until the flow first emits, so the first frame treats the screen
	// as the overview.
	val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)
	// These strings must match the registered routes character for character, including the
	// customise route's full argument pattern. Any other or unmatched route falls back to
	// Overview.
	val currentScreenRoute: WalletScreen = when (backStackEntry?.destination?.route ?: "overview") {
		"overview"                                                                  -> WalletScreen.Overview
		"scan_card"                                                                 -> WalletScreen.ScanCard
		"customize_card?code={code}&codeType={codeType}&customizeMode={customizeMode}" -> WalletScreen.CustomizeCard
		else                                                                        -> WalletScreen.Overview
	}

	/**
	 * Last known orientation, kept across configuration changes to tell a rotation from a real screen open.
	 */
	val configuration = LocalConfiguration.current
	// The saved value starts at the current orientation, so the first open after launch counts as
	// a real open and not as a rotation.
	var orientationState by rememberSaveable { mutableIntStateOf(configuration.orientation) }

	// The content's bottom inset is not applied to the navigation host. It is passed to each
	// screen instead, so each screen can handle the bottom edge itself.
	Scaffold(
		contentWindowInsets = WindowInsets.safeDrawing,
		backgroundColor = Color.Transparent,
		topBar = {
			val titleId = when (walletViewState) {
				// Only the last two modes have their own title
				is BringWalletViewState.BringWalletCustomizeCardViewState -> when (walletViewState.mode.ordinal) {
					// This branch depends on the declaration order of the mode enum. Reordering
					// its constants changes which title is shown, and any ordinal above 3 throws.
					0, 1 -> R.string.WALLET_STEP1_SCAN_CARD_HEADER
					2    -> R.string.WALLET_EDIT_LOYALTY_CARD_SCREEN_TITLE
					3    -> R.string.WALLET_EDIT_VOUCHER_SCREEN_TITLE
					else -> throw NoWhenBranchMatchedException()
				}

				is BringWalletViewState.BringWalletOverviewViewState -> when {
					// The overview shows the empty-state title whenever its cell list contains the
					// empty-state header cell.
					walletViewState.items.contains(BringWalletOverviewCell.EmptyStateHeader) -> R.string.WALLET_EMPTY_STATE_HEADER
					else                                                                     -> R.string.WALLET_SCREEN_TITLE
				}

				is BringWalletViewState.BringWalletScanCardViewState -> R.string.WALLET_STEP1_SCAN_CARD_HEADER
			}

			WalletAppBar(
				titleId = titleId,
				showCloseIcon = currentScreenRoute.hasCancel,
				navigateUp = {
					navController.previousBackStackEntry?.let {
						// This navigates back within the host only when a previous entry exists.
						// On the start destination the back arrow leaves the wallet through
						// onBackNavigation.
						navController.navigateUp()
					} ?: onBackNavigation.invoke()
				},
				onCancel = {
					if (!navController.popBackStack(route = "overview", inclusive = false)) {
						// popBackStack returns false when "overview" is not on the back stack, for
						// example when another screen was the start destination. In that case
						// cancelling leaves the wallet.
						onBackNavigation.invoke()
					}
				},
			)
		},
		content = { innerPadding ->
			val screenPadding = getScreenPadding()
			NavHost(
				navController = navController,
				startDestination = startDestination.path,
				modifier = Modifier
					.padding(
						start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
						top = innerPadding.calculateTopPadding(),
						end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
					)
					.padding(
						start = screenPadding.additionalPaddingPerSide,
						end = screenPadding.additionalPaddingPerSide,
					),
			) {
				composable(route = "overview") {
					// This runs once each time the destination enters composition. For example, if
					// the saved value is portrait and the device is now landscape, it reports a
					// rotation and stores landscape. A later open with no rotation then reports a
					// normal open.
					LaunchedEffect(Unit) {
						val orientationChanged = orientationState != configuration.orientation
						orientationState = configuration.orientation
						onScreenOpen(
							if (orientationChanged) BringWalletScreenOpenEvent.OrientationChangedEvent
							else BringWalletScreenOpenEvent.OverviewScreenOpenEvent
						)
					}
					// If the state does not yet have the overview type, for example right after
					// navigating, an empty list in View mode is shown.
					WalletOverviewScreen(
						walletViewState as? BringWalletViewState.BringWalletOverviewViewState
							?: BringWalletViewState.BringWalletOverviewViewState(emptyList(), OverviewMode.View),
						onWalletItemClicked,
						onDialogAction,
						onItemVisibleToUser,
						PaddingValues(bottom = innerPadding.calculateBottomPadding()),
					)
				}

				composable(route = "scan_card") {
					// The same comparison and update as in the overview destination, so only the
					// first open after a rotation is reported as a rotation.
					LaunchedEffect(Unit) {
						val orientationChanged = orientationState != configuration.orientation
						orientationState = configuration.orientation
						onScreenOpen(
							if (orientationChanged) BringWalletScreenOpenEvent.OrientationChangedEvent
							else BringWalletScreenOpenEvent.ScanCardScreenOpenEvent
						)
					}
					// The fallback state is SCANNING with both optional values null.
					ScanCardScreen(
						walletViewState as? BringWalletViewState.BringWalletScanCardViewState
							?: BringWalletViewState.BringWalletScanCardViewState(ScanningState.SCANNING, null, null),
						onCardScanned,
						onScanScreenAction,
						Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
					)
				}

				composable(
					route = "customize_card?code={code}&codeType={codeType}&customizeMode={customizeMode}",
					arguments = listOf(
						navArgument("customizeMode") {
							// When the mode is missing it defaults to this name. Any value that is
							// not a constant name makes valueOf below throw.
							defaultValue = "EditCard"
							type = NavType.StringType
						},
						navArgument("code") {
							type = NavType.StringType
							// The code may be absent, for example when editing a card instead of
							// adding a scanned one.
							nullable = true
						},
						navArgument("codeType") {
							type = NavType.StringType
							nullable = true
						},
					),
				) { entry ->
					LaunchedEffect(Unit) {
						// The arguments of this destination's own entry: the collected current
						// entry may still be the previous screen's while this one composes.
						val arguments = entry.arguments
						// The arguments are read from this destination's own entry, so the parsed
						// values match the route that was actually opened.
						val customizeMode = CustomizeCardScreenConfiguration.valueOf(
							arguments?.getString("customizeMode") ?: "EditCard"
						)
						val codeType = arguments?.getString("codeType")
						// A missing or blank type falls back to EAN_13. A non-blank name that
						// matches no constant throws IllegalArgumentException.
						val barcodeType = if (!codeType.isNullOrBlank()) BringBarcodeType.valueOf(codeType) else BringBarcodeType.EAN_13
						val orientationChanged = orientationState != configuration.orientation
						orientationState = configuration.orientation
						onScreenOpen(
							if (orientationChanged) BringWalletScreenOpenEvent.OrientationChangedEvent
							else BringWalletScreenOpenEvent.CustomizeCardScreenOpenEvent(
								customizeMode,
								arguments?.getString("code"),
								barcodeType,
							)
						)
					}
					// The fallback uses the first card appearance, so cardAppearanceList must not
					// be empty.
					CustomizeWalletItemScreen(
						walletViewState as? BringWalletViewState.BringWalletCustomizeCardViewState
							?: BringWalletViewState.BringWalletCustomizeCardViewState(
								items = emptyList(),
								mode = CustomizeCardScreenConfiguration.EditCard,
								cardAppearance = cardAppearanceList[0],
								showOnMain = false,
							),
						onCustomizeCardButtonPressed,
						PaddingValues(bottom = innerPadding.calculateBottomPadding()),
					)
				}
			}
		},
	)
}

/**
 * Draws a flat, transparent top bar that is inset only by the status bar. The back arrow is always
 * shown, and the close action only when showCloseIcon is true.
 */
@Composable
fun WalletAppBar(
	modifier: Modifier = Modifier,
	@StringRes titleId: Int,
	showCloseIcon: Boolean,
	navigateUp: () -> Unit,
	onCancel: () -> Unit,
) {
	TopAppBar(
		navigationIcon = {
			IconButton(onClick = navigateUp) {
				// Both icons set no content description, so screen readers have no label for these
				// buttons.
				Icon(
					modifier = Modifier.wrapContentSize(),
					imageVector = Icons.Filled.ArrowBack,
					contentDescription = null,
				)
			}
		},
		title = {
			Text(
				text = stringResource(id = titleId),
			)
		},
		actions = {
			if (showCloseIcon) {
				// Wrapping the call in a lambda invokes whatever onCancel was passed in the latest
				// composition.
				IconButton(onClick = { onCancel() }) {
					Icon(
						modifier = Modifier.wrapContentSize(),
						imageVector = Icons.Filled.Close,
						contentDescription = null,
					)
				}
			}
		},
		windowInsets = WindowInsets.statusBars,
		modifier = modifier,
		backgroundColor = Color.Transparent,
		elevation = 0.dp,
	)
}
