/*
 * Shows a camera barcode scanner and turns each newly decoded code into a new loyalty card handed
 * to the add/edit screen. onViewCreated registers the nav controller with the navigator and sets
 * up the toolbar. onStart configures the decoder, focus, torch toggle and manual-entry button,
 * then either starts scanning or asks for camera permission. onRequestPermissionsResult starts
 * scanning once permission is granted. The scan callback reads navigator.navController, so it
 * relies on onViewCreated having registered it first.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.navigation.fragment.findNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.databinding.FragmentLoyaltycardScanBinding
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import java.io.Serializable
import javax.inject.Inject
import permissions.dispatcher.PermissionUtils

class BringLoyaltyCardScanFragment : BringBaseFragment() {

	@Inject internal lateinit var navigator: BringWalletNavigator

	val binding: FragmentLoyaltycardScanBinding by viewBinding(FragmentLoyaltycardScanBinding::bind)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_loyaltycard_scan, container, false)

	override fun onPause() {
		super.onPause()
		// Stops the camera preview; onResume restarts it.
		binding.barcodeScannerView.barcodeView.pause()
	}

	@SuppressLint("NeedOnRequestPermissionsResult")
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		// Request code 0 is the one passed to requestPermissions in onStart; any other code is
		// ignored.
		val onRequestPermissionsResult = requestCode == 0
		// Scanning starts only if every requested permission was granted; on denial the scanner
		// stays idle until the next onStart asks again.
		if (onRequestPermissionsResult && PermissionUtils.verifyPermissions(*grantResults)) {
			startScan()
		}
	}

	override fun onResume() {
		super.onResume()
		binding.barcodeScannerView.barcodeView.resume()
	}

	override fun getScreenTrackingName(): String =
		"/LoyaltyCardScan"

	override fun onStart() {
		super.onStart()

		// The decoder is reset on every onStart, before the scan begins below.
		binding.barcodeScannerView.barcodeView.decoderFactory = DefaultDecoderFactory()

		// The torch follows the flash button's checked state in both directions.
		addDisposable(binding.btnWalletScanFlash
			.checkedChanges()
			.doOnNext { checked ->
				if (checked) {
					binding.barcodeScannerView.setTorchOn()
				} else {
					binding.barcodeScannerView.setTorchOff()
				}
			}
			.subscribe()
		)

		addDisposable(binding.btnAddManually
			.clicks()
			.doOnNext {
				navigator.gotoEnterCodeManually()
			}
			.subscribe()
		)

		val cameraSettings = CameraSettings()
		cameraSettings.focusMode = CameraSettings.FocusMode.CONTINUOUS
		binding.barcodeScannerView.barcodeView.cameraSettings = cameraSettings

		// Start scanning right away if the camera permission is granted, otherwise ask for it
		if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTSCAN)) {
			startScan()
		} else {
			// The result arrives in onRequestPermissionsResult, which checks for this request code
			// 0.
			requestPermissions(PERMISSION_STARTSCAN, 0)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// startScan's callback navigates through navigator.navController, so a scan result cannot
		// navigate until this registration has run.
		navigator.registerNavController(findNavController())

		binding.appbar.toolbar.title = getString(R.string.WALLET_SCAN_LOYALTY_CARD_SCREEN_TITLE)

		(activity as BringBaseActivity).setSupportActionBar(binding.appbar.toolbar)
		// The support action bar is nullable, so the up-button flags are set only when it exists.
		val actionBar: ActionBar? = (activity as BringBaseActivity).supportActionBar
		actionBar?.setDisplayShowHomeEnabled(true)
		actionBar?.setDisplayHomeAsUpEnabled(true)
	}

	fun startScan() {
		// The callback fires on each decoded frame, so a barcode held in view reports the same
		// text repeatedly.
		binding.barcodeScannerView.decodeContinuous(object : BarcodeCallback {
			// Kept per callback object: each startScan call begins with a fresh value.
			var lastReadCode = ""

			override fun barcodeResult(result: BarcodeResult?) {
				val code = result?.result?.text
				// Only a code that differs from the previous one is handled; frames reading A, A,
				// B handle A once and then B.
				if (code != null && code != lastReadCode) {
					lastReadCode = code
					binding.barcodeScannerView.setStatusText(code)
					// A code of only whitespace is shown as status text but never becomes a card.
					if (lastReadCode.isNotBlank()) {
						val format = result.result.barcodeFormat
						if (format != null) {
							// The when covers every BarcodeFormat, mapping each to the
							// BringBarcodeType of the same name.
							val bringBarcodeType = when (format) {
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

							val loyaltyCard = BringLoyaltyCard(
								barCode = lastReadCode,
								barCodeType = bringBarcodeType,
								autoSuggest = true)

							val navController = navigator.navController
							// With no registered controller the scan is dropped, yet lastReadCode
							// is already updated, so the same code is not retried until a
							// different one is read.
							if (navController != null) {
								val bundle = Bundle()
								// The card goes into the bundle as Parcelable if its class
								// implements it, otherwise as Serializable; if it is neither, an
								// exception is thrown.
								if (Parcelable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
									bundle.putParcelable("loyaltyCard", loyaltyCard as Parcelable)
								} else {
									if (!Serializable::class.java.isAssignableFrom(BringLoyaltyCard::class.java)) {
										throw UnsupportedOperationException(BringLoyaltyCard::class.java.name +
											" must implement Parcelable or Serializable or must be an Enum.")
									}
									bundle.putSerializable("loyaltyCard", loyaltyCard as Serializable)
								}
								// Both flags are false on this scan path.
								bundle.putBoolean("edit", false)
								bundle.putBoolean("manualCode", false)
								navController.navigate(R.id.action_bringLoyaltyScanCardFragment_to_bringLoyaltyAddEditCardFragment, bundle)
							}
						}
					}
				}
			}

			// Candidate result points are ignored; only complete decodes matter.
			override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
		})
	}
}
