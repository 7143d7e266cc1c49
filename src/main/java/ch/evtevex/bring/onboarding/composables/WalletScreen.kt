/*
 * Runs the onboarding step where the user picks a loyalty card look, scans the card's barcode with
 * the camera and sees a preview of the result. The composable keeps no screen state of its own.
 * Everything it shows comes from WalletScreenState, and every user action leaves as a WalletEvent
 * through onStateChanged, so nothing changes on screen until the caller sends back updated state.
 * The central box switches on scanningState: IDLE shows a placeholder, SCANNING hosts a camera
 * scanner tied to the lifecycle, and CARD_SCANNED draws the card with its barcode. The bottom
 * button reports the current scanning state and leaves the next state to the receiver.
 */
package ch.evtevex.bring.onboarding.composables

import android.Manifest
import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.tasks.ScanningState
import ch.evtevex.bring.onboarding.tasks.WalletEvent
import ch.evtevex.bring.onboarding.tasks.WalletScreenState
import ch.evtevex.bring.styleguide.composables.helper.LifecycleEffect
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.ui.composables.BarcodeView
import ch.evtevex.bring.wallet.common.ui.composables.CardAppearanceSelection
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearanceType
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import timber.log.Timber

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WalletScreen(modifier: Modifier, spacerHeight: Dp, currentTaskIndex: Int, taskCount: Int, walletConfig: WalletConfig, walletScreenState: WalletScreenState, onStateChanged: (WalletEvent) -> Unit) {
	Column(
		modifier = modifier.verticalScroll(rememberScrollState()),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Spacer(modifier = Modifier
			.height(spacerHeight)
		)
		// The task index is zero-based, so one is added before it reaches the title view; index 0
		// of 3 tasks is passed on as 1 and 3.
		OnboardingTitleView(Modifier, currentTaskIndex + 1, taskCount, R.drawable.onboarding_icon_wallet, R.string.ONBOARDING_TASKS_WALLET_CARD_CLAIM, R.string.ONBOARDING_TASKS_WALLET_CARD_TITLE)

		// Resolved during composition because stringResource cannot be called inside the selection
		// callback, which runs outside composition.
		val loyaltyCardName = stringResource(id = R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD)
		CardAppearanceSelection(
			modifier = Modifier
				.padding(top = 32.dp),
			cardType = walletConfig.itemType,
			cardAppearances = walletConfig.items,
			currentSelection = walletScreenState.cardAppearance,
			onAppearanceSelected = { selectedCardAppearance ->
				when (walletConfig.itemType) {
					WalletCardAppearanceType.GENERIC_COLORS -> {
						// Selecting the current appearance again falls back to the standard loyalty card
						val appearanceSelectionEvent =
							if (walletScreenState.cardAppearance == selectedCardAppearance) {
								// The fallback card pairs the first entry of
								// AVAILABLE_LOYALTY_CARD_COLORS with index 0, the localized
								// loyalty-card name and "standard".
								val defaultCard = WalletCardAppearance(
									BringLoyaltyCard.AVAILABLE_LOYALTY_CARD_COLORS[0],
									0,
									loyaltyCardName,
									"standard",
								)
								WalletEvent.CardAppearanceButtonClickEvent(defaultCard)
							} else {
								WalletEvent.CardAppearanceButtonClickEvent(selectedCardAppearance)
							}
						// Two events go out in order: first the appearance, then metadata built
						// from that same appearance. The metadata keeps the already scanned code,
						// so only the name and color follow the new selection.
						onStateChanged.invoke(appearanceSelectionEvent)
						onStateChanged.invoke(WalletEvent.CardMetaDataChangeEvent(
							code = walletScreenState.code, name = appearanceSelectionEvent.cardAppearance.name,
							backgroundColorHex = appearanceSelectionEvent.cardAppearance.colorCodeHexString,
						))
					}
					WalletCardAppearanceType.COMPANY_CARDS -> {
						// For company cards, tapping the card that is already selected sends
						// nothing. Unlike generic colors, there is no fallback to a default card.
						if (walletScreenState.cardAppearance != selectedCardAppearance) {
							onStateChanged.invoke(WalletEvent.CardAppearanceButtonClickEvent(selectedCardAppearance))
							onStateChanged.invoke(WalletEvent.CardMetaDataChangeEvent(
								code = walletScreenState.code, name = selectedCardAppearance.name,
								backgroundColorHex = selectedCardAppearance.colorCodeHexString,
							))
						}
					}
				}
			},
		)

		// Fixed at 178dp high. The clip gives the camera preview and the scanned-card background
		// the same rounded corners.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = 24.dp)
				.height(178.dp)
				.clip(RoundedCornerShape(16.dp)),
			contentAlignment = Alignment.TopStart,
		) {
			when (walletScreenState.scanningState) {

				ScanningState.IDLE -> {
					Box(
						modifier = Modifier
							.fillMaxWidth()
							.fillMaxHeight()
							.background(colorResource(id = R.color.white_100), RectangleShape),
					) {
						Image(
							painter = painterResource(id = R.drawable.ic_scan_code),
							contentDescription = "ScanCode",
							modifier = Modifier
								.align(Alignment.Center)
								.align(Alignment.Center),
						)
					}
				}

				ScanningState.SCANNING -> {
					// Replaced by the scanner view's own callbacks once the view has been created
					var onCancelCallback: () -> Unit = remember {
						{
							Timber.w("unused callback")
						}
					}
					var onDestroyCallback: () -> Unit = remember {
						{
							Timber.w("unused callback")
						}
					}
					var onResumeCallback: () -> Unit = remember {
						{
							Timber.w("unused callback")
						}
					}

					// LaunchedEffect is keyed on Unit, so permission is asked at most once each
					// time this branch enters composition. It is asked again only after the state
					// leaves SCANNING and comes back.
					val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
					LaunchedEffect(Unit) {
						if (!cameraPermissionState.status.isGranted) {
							cameraPermissionState.launchPermissionRequest()
						}
					}

					// The factory runs once, when the view is created, so the scanner setup and
					// the reassignment of the three callbacks happen only then.
					AndroidView(modifier = Modifier
						.fillMaxWidth()
						.fillMaxHeight(), factory = { context ->

						DecoratedBarcodeView(context)
							.apply {
								// A transparent mask and an empty status text leave only the plain
								// camera preview inside the rounded box.
								this.viewFinder.setMaskColor(Color.TRANSPARENT)
								this.setStatusText("")
								// decodeSingle delivers a single barcode result; later codes are
								// not reported through this callback.
								this.decodeSingle(object : BarcodeCallback {
									override fun barcodeResult(result: BarcodeResult) {
										val barcodeText = result.result.text
										val rawBarcodeFormat = result.result.barcodeFormat
										// A result missing its text or format is dropped, and no
										// event is sent for it.
										if (barcodeText != null && rawBarcodeFormat != null) {
											// An exhaustive when over the ZXing enum maps each
											// format one-to-one to the app's barcode type, so a
											// new ZXing format would fail to compile here instead
											// of passing through unmapped.
											val codeType = when (rawBarcodeFormat) {
												BarcodeFormat.AZTEC -> BringBarcodeType.AZTEC
												BarcodeFormat.CODABAR -> BringBarcodeType.CODABAR
												BarcodeFormat.CODE_39 -> BringBarcodeType.CODE_39
												BarcodeFormat.CODE_93 -> BringBarcodeType.CODE_93
												BarcodeFormat.CODE_128 -> BringBarcodeType.CODE_128
												BarcodeFormat.DATA_MATRIX -> BringBarcodeType.DATA_MATRIX
												BarcodeFormat.EAN_8 -> BringBarcodeType.EAN_8
												BarcodeFormat.EAN_13 -> BringBarcodeType.EAN_13
												BarcodeFormat.ITF -> BringBarcodeType.ITF
												BarcodeFormat.MAXICODE -> BringBarcodeType.MAXICODE
												BarcodeFormat.PDF_417 -> BringBarcodeType.PDF_417
												BarcodeFormat.QR_CODE -> BringBarcodeType.QR_CODE
												BarcodeFormat.RSS_14 -> BringBarcodeType.RSS_14
												BarcodeFormat.RSS_EXPANDED -> BringBarcodeType.RSS_EXPANDED
												BarcodeFormat.UPC_A -> BringBarcodeType.UPC_A
												BarcodeFormat.UPC_E -> BringBarcodeType.UPC_E
												BarcodeFormat.UPC_EAN_EXTENSION -> BringBarcodeType.UPC_EAN_EXTENSION
											}
											// The scan event carries the appearance's name and
											// color together with the code, so the scanned card
											// keeps the look the user picked.
											onStateChanged.invoke(
												WalletEvent.ScanResultEvent(
													code = barcodeText,
													codeType = codeType,
													name = walletScreenState.cardAppearance.name,
													backgroundColorHex = walletScreenState.cardAppearance.colorCodeHexString,
												)
											)
										}
									}
								})
								// Starts the camera as soon as the view exists, without waiting
								// for a lifecycle resume event.
								this.resume()
								// On pause only the inner barcode view is paused. On destroy the
								// continuous callback is also cleared before pausing.
								onCancelCallback = {
									Timber.d("Pause camera view")
									this.barcodeView.pause()
								}
								onDestroyCallback = {
									this.decodeContinuous(null)
									this.pause()
								}
								onResumeCallback = {
									Timber.d("Resume camera view")
									this.resume()
								}
							}
					})
					// Forwards only resume and pause events, so the camera stops while the host is
					// paused and restarts when it resumes.
					LifecycleEffect(null, listOf(Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE)) { event ->
						when (event) {
							Lifecycle.Event.ON_RESUME -> onResumeCallback.invoke()
							Lifecycle.Event.ON_PAUSE -> onCancelCallback.invoke()
							else -> {}
						}
					}
					// Runs when the SCANNING branch leaves composition, for example when the state
					// changes or the screen is removed, so the camera is shut down then.
					DisposableEffect(key1 = Unit) {
						onDispose {
							onDestroyCallback.invoke()
						}
					}
				}

				// Color.parseColor throws IllegalArgumentException for a malformed hex string.
				// codeType is force-unwrapped, so this state needs a barcode type, while a missing
				// code is drawn as an empty string.
				ScanningState.CARD_SCANNED -> {
					Column(
						modifier = Modifier
							.background(ComposeColor(Color.parseColor(walletScreenState.cardAppearance.colorCodeHexString)), RectangleShape)
							.fillMaxSize()
							.align(Alignment.Center),
						horizontalAlignment = Alignment.Start,
					) {
						Text(
							modifier = Modifier
								.wrapContentWidth()
								.align(Alignment.CenterHorizontally)
								.padding(top = 16.dp),
							text = walletScreenState.cardAppearance.name,
							textAlign = TextAlign.Center,
							color = ComposeColor.White,
							style = MaterialTheme.typography.h4,
						)
						BarcodeView(
							Modifier.padding(start = 40.dp, top = 16.dp, end = 40.dp, bottom = 8.dp),
							walletScreenState.code ?: "",
							walletScreenState.codeType!!,
							PaddingValues(horizontal = 8.dp, vertical = 4.dp),
							ComposeColor.White,
						)
					}
				}
			}
		}

		// The event carries the state at click time; for example, clicking while SCANNING asks the
		// receiver to cancel, as the label below says.
		Button(onClick = {
			val scanButtonClickEvent = WalletEvent.ScanButtonClickEvent(walletScreenState.scanningState)
			onStateChanged.invoke(scanButtonClickEvent)
		},
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = 24.dp)
				.height(48.dp)
				.clip(RoundedCornerShape(dimensionResource(id = R.dimen.button_corner_radius))),
			colors = ButtonDefaults.buttonColors(backgroundColor = if (walletScreenState.scanningState == ScanningState.IDLE) colorResource(id = R.color.button_primary_background)
                                                                   else colorResource(id = R.color.view_background)),
			content = {
			    Text(text = when (walletScreenState.scanningState) {
				    // IDLE offers to start a scan.
				    ScanningState.IDLE -> stringResource(id = R.string.ONBOARDING_TASKS_WALLET_CARD_ACTION_SCAN)
					// While scanning, the same button cancels.
					ScanningState.SCANNING -> stringResource(id = R.string.ONBOARDING_TASKS_WALLET_CARD_ACTION_SCAN_CANCEL)
					// After a successful scan, the button offers a new scan.
					ScanningState.CARD_SCANNED -> stringResource(id = R.string.ONBOARDING_TASKS_WALLET_CARD_ACTION_SCAN_AGAIN)
				}, style = MaterialTheme.typography.body1)
			})

	}
}
