/*
 * Shows the first step of adding a card: a header, a scan area and buttons that change with the
 * scan state. Everything it shows comes from the given view state, and it changes no state itself.
 * A detected code goes out through onCardScanned, and each button press becomes a ScanScreenAction
 * passed to onButtonPress, so the caller decides what happens next. The column scrolls vertically
 * so that all of the content can still be reached on short screens.
 */
package ch.evtevex.bring.wallet.ui.composables.add

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.buttons.FlatButton
import ch.evtevex.bring.styleguide.composables.buttons.PrimaryButton
import ch.evtevex.bring.styleguide.composables.buttons.SecondaryButton
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.ui.BringWalletViewState

@Composable
fun ScanCardScreen(
    viewState: BringWalletViewState.BringWalletScanCardViewState,
    onCardScanned: (String, BringBarcodeType) -> Unit,
    onButtonPress: (ScanScreenAction) -> Unit,
    modifier: Modifier
) {
    val scrollState = rememberScrollState()
    // The padding comes after the scroll modifier, so it belongs to the scrolled content rather
    // than staying fixed at the edges.
    Column(modifier = Modifier.verticalScroll(
        scrollState
    ).then(modifier).padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
        CreateCardHeader(
            iconRes = R.drawable.ic_scan_code,
            titleRes = R.string.WALLET_STEP1_SCAN_CARD_TITLE,
            textRes = R.string.WALLET_STEP1_SCAN_CARD_TEXT
        )

        // The scan area has a fixed height of 170 dp. It is given the current state, code and code
        // type so it can show a result, and onCardScanned is passed straight through to it.
        ScanView(
            Modifier.padding(top = 24.dp).fillMaxWidth().height(170.dp),
            viewState.scanningState,
            viewState.code,
            viewState.codeType,
            onCardScanned
        )
        val context = LocalContext.current
        // The buttons depend on the scanning state: while scanning, the number can be typed in
        // instead; a scanned card is confirmed or scanned again.
        when (viewState.scanningState) {
            ScanningState.SCANNING -> {
                SecondaryButton(modifier = Modifier.padding(top = 24.dp).fillMaxWidth(), text = stringResource(R.string.WALLET_STEP1_SCAN_CARD_BUTTON), enabled = true) {
                    onButtonPress(ScanScreenAction.ManualEntry)
                }
            }

            ScanningState.CARD_SCANNED -> {
                PrimaryButton(
                    modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                    text = stringResource(R.string.WALLET_STEP1_CONFIRM_CARD_FIRST_BUTTON),
                ) {
                    // The code and type come from the view state at the moment of the press. Both
                    // are nullable, so Continue may carry nulls.
                    onButtonPress(ScanScreenAction.Continue(viewState.code, viewState.codeType))
                }

                FlatButton(
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    text = stringResource(R.string.WALLET_STEP1_CONFIRM_CARD_SECOND_BUTTON),
                ) {
                    // ReScan carries no data, so the caller must reset the scanning state itself.
                    onButtonPress(ScanScreenAction.ReScan)
                }
            }
        }
        // Leaves 16 dp of space below the last button at the end of the scrolling content.
        Spacer(Modifier.height(16.dp))
    }
}
