package ch.evtevex.bring.wallet.ui.composables.add

import android.Manifest
import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.helper.LifecycleEffect
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.ui.composables.BarcodeView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import timber.log.Timber

/**
 * A Composable function that provides a view for scanning barcodes.
 *
 * This function displays a box that can either show a static barcode from text or a camera preview for scanning.
 * It includes handling for camera permissions and lifecycle events.
 *
 * @param modifier modifier for the box.
 * @param scanningState current state of scanning.
 * @param text The text to be encoded into a barcode once a card is scanned.
 * @param type type of barcode to generate.
 * @param onCardScanned A function to callback with detected barcode and its type.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanView(
    modifier: Modifier,
    scanningState: ScanningState,
    text: String?,
    type: BringBarcodeType?,
    onCardScanned: (code: String, type: BringBarcodeType) -> Unit,
) {
    // Box layout to hold the camera preview or the generated barcode
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(id = R.color.secondary_button_background)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Once a card is scanned its generated barcode is shown instead of the camera. The `type!!`
        // means type must be non-null here or composition throws, while a null text is drawn as an
        // empty barcode.
        if (scanningState == ScanningState.CARD_SCANNED) {
            // Display the barcode of the scanned card
            BarcodeView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white_100))
                    .padding(top = 8.dp, bottom = 4.dp),
                code = text ?: "",
                codeType = type!!,
                padding = PaddingValues(start = 32.dp, end = 32.dp),
            )
        } else {
            // Callbacks bound to the scanner view once it has been created
            var onPause: () -> Unit = remember { {} }
            // These callbacks start as no-ops, so pause, resume or dispose events before the
            // scanner view exists (for example while camera permission is missing) do nothing. The
            // view factory then rebinds them to the created view.
            var onResume: () -> Unit = remember { {} }
            var onDestroyCallback: () -> Unit = remember { {} }
            // Camera permission state
            val cameraPermissionState = rememberPermissionState(permission = Manifest.permission.CAMERA)
            // Request camera permission if not already granted
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the request is made once each time this branch enters
                // composition. A denial shows no preview and is not asked again until the branch
                // is re-entered.
                if (!cameraPermissionState.status.isGranted) {
                    cameraPermissionState.launchPermissionRequest()
                }
            }
            // Display camera preview if permission is granted
            if (cameraPermissionState.status.isGranted) {
                // AndroidView to embed the barcode scanner view
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    factory = { context ->
                        // Create a new barcode view
                        val barcodeView = DecoratedBarcodeView(context)
                        // Hide the viewfinder mask
                        barcodeView.viewFinder.setMaskColor(Color.TRANSPARENT)
                        barcodeView.setStatusText("")
                        barcodeView.decodeSingle(
                            object : BarcodeCallback {
                                override fun barcodeResult(result: BarcodeResult) {
                                    // decodeSingle delivers one result and then stops decoding. A
                                    // result missing text or format is dropped, so onCardScanned
                                    // never receives nulls; no further scan follows it.
                                    if (result.text != null && result.barcodeFormat != null) {
                                        // This when is used as an expression, so it must cover
                                        // every BarcodeFormat value. A format added by ZXing would
                                        // stop compilation until it is mapped here.
                                        val barcodeType = when (result.barcodeFormat) {
                                            BarcodeFormat.QR_CODE -> BringBarcodeType.QR_CODE
                                            BarcodeFormat.AZTEC -> BringBarcodeType.AZTEC
                                            BarcodeFormat.DATA_MATRIX -> BringBarcodeType.DATA_MATRIX
                                            BarcodeFormat.CODABAR -> BringBarcodeType.CODABAR
                                            BarcodeFormat.CODE_39 -> BringBarcodeType.CODE_39
                                            BarcodeFormat.CODE_93 -> BringBarcodeType.CODE_93
                                            BarcodeFormat.CODE_128 -> BringBarcodeType.CODE_128
                                            BarcodeFormat.EAN_8 -> BringBarcodeType.EAN_8
                                            BarcodeFormat.EAN_13 -> BringBarcodeType.EAN_13
                                            BarcodeFormat.ITF -> BringBarcodeType.ITF
                                            BarcodeFormat.MAXICODE -> BringBarcodeType.MAXICODE
                                            BarcodeFormat.PDF_417 -> BringBarcodeType.PDF_417
                                            BarcodeFormat.RSS_14 -> BringBarcodeType.RSS_14
                                            BarcodeFormat.RSS_EXPANDED -> BringBarcodeType.RSS_EXPANDED
                                            BarcodeFormat.UPC_A -> BringBarcodeType.UPC_A
                                            BarcodeFormat.UPC_E -> BringBarcodeType.UPC_E
                                            BarcodeFormat.UPC_EAN_EXTENSION -> BringBarcodeType.UPC_EAN_EXTENSION
                                        }

                                        onCardScanned(result.text, barcodeType)
                                    }
                                }
                            },
                        )
                        barcodeView.resume()
                        onPause = {
                            barcodeView.pause()
                        }
                        onDestroyCallback = {
                            barcodeView.pause()
                        }
                        onResume = {
                            Timber.d("Resume camera view")
                            barcodeView.resume()
                        }
                        // Return the barcode view to be displayed
                        barcodeView
                    },
                )
            }
            // Only ON_RESUME and ON_PAUSE reach the scanner, so the camera is released when the
            // screen goes to the background and restarted when it returns.
            LifecycleEffect(
                null,
                listOf(Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE),
            ) { event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> onResume()
                    Lifecycle.Event.ON_PAUSE -> {
                        onPause()
                    }

                    else -> {}
                }
            }

            // Keyed on the permission status, so the effect restarts once the scanner view exists,
            // and cleanup runs when this branch leaves composition, such as on switching to
            // CARD_SCANNED. This stops the camera for a view that is no longer shown,
            // which a later ON_PAUSE would never reach.
            DisposableEffect(key1 = cameraPermissionState.status.isGranted) {
                // On dispose
                onDispose {
                    onDestroyCallback()
                }
            }
        }
    }
}
