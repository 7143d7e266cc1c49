/*
 * Shows a camera barcode scanner for loyalty cards and turns a usable read into a new card on the
 * add screen. onViewCreated registers the nav controller with the navigator and sets up the
 * toolbar with an up arrow. onStart configures the scanner view with a decoder and continuous
 * focus, wires the torch toggle and the manual-entry button, and starts scanning only through the
 * camera permission check. A permission reply comes back through onRequestPermissionsResult, which
 * hands it to the dispatcher, and that dispatcher calls startScan. onResume and onPause resume and
 * pause the camera in step with the fragment.
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.utils.toBringBarcodeType
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.google.zxing.ResultPoint
import javax.inject.Inject

class BringLoyaltyCardScanFragment : BringBaseFragment() {

	/**
	 * Used from onViewCreated onward, both to register the nav controller and to navigate after a
	 * scan or a manual-entry tap.
	 */
	@Inject lateinit var navigator: BringWalletNavigator

	override val screenTrackingName: String = "/LoyaltyCardScan"

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_bring_loyaltycard_scan, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		navigator.registerNavController(findNavController())

		requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.WALLET_SCAN_LOYALTY_CARD_SCREEN_TITLE)
		(activity as BringBaseActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
		(activity as BringBaseActivity).supportActionBar?.let {
			it.setDisplayShowHomeEnabled(true)
			it.setDisplayHomeAsUpEnabled(true)
		}
	}

	override fun onStart() {
		super.onStart()
		// Set on every start, before startScan can run, so a decoder is in place when the single
		// decode is requested.
		requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).barcodeView.decoderFactory = DefaultDecoderFactory()

		val flashToggle: ToggleButton = requireView().findViewById(R.id.btnWalletScanFlash)
		// The checked state drives the torch: true turns it on and false turns it off. Because
		// checkedChanges emits the current state on subscribe, the torch matches the toggle again
		// after each start.
		val flashToggleDisposable = flashToggle.checkedChanges().doOnNext { if (it) requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).setTorchOn() else requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).setTorchOff() }.subscribe()
		addDisposable(flashToggleDisposable)
		val addManuallyDisposable = requireView().findViewById<TextView>(R.id.btnAddManually).clicks().doOnNext { navigator.gotoEnterCodeManually() }.subscribe()
		addDisposable(addManuallyDisposable)

		// Continuous focus keeps the camera refocusing while the card is moved, instead of
		// focusing only once.
		val cameraSettings = CameraSettings()
		cameraSettings.focusMode = CameraSettings.FocusMode.CONTINUOUS
		requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).barcodeView.cameraSettings = cameraSettings

		// Scanning starts only through this check; without camera permission a request is made,
		// and startScan waits for the reply.
		startScanWithPermissionCheck()
	}

	@SuppressLint("NeedOnRequestPermissionsResult")
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// NOTE: delegate the permission handling to the permissions dispatcher
		onRequestPermissionsResult(requestCode, grantResults)
	}

	/**
	 * Requests one decode from the scanner view; if the view is already gone, the null-checked
	 * chain skips the request.
	 */
	fun startScan() {
		view?.findViewById<DecoratedBarcodeView?>(R.id.barcodeScannerView)?.decodeSingle(object : BarcodeCallback {
			// This is kept per callback object, so only a code equal to the previous read of this
			// same scan is dropped; each startScan call begins with no remembered code.
			private var lastReadCode = ""

			override fun barcodeResult(result: BarcodeResult) {
				val resultText = result.text ?: return

				// Ignore repeated reads of the same code
				if (resultText == lastReadCode) {
					return
				}

				lastReadCode = resultText
				// The raw text is shown in the status line before the checks below, so even a
				// blank read is displayed.
				requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).setStatusText(resultText)

				// A blank text or a missing format leaves nothing to save, so no navigation
				// happens for it.
				if (lastReadCode.isBlank() || result.barcodeFormat == null) {
					return
				}

				val barcodeType = result.barcodeFormat.toBringBarcodeType()

				// Only the scanned code and its barcode type come from the read; the other
				// constructor arguments are fixed values.
				navigator.gotoAddCardForScan(
					BringLoyaltyCard(null, "", lastReadCode, barcodeType, null, true, null, null, -1))
			}

			override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) = Unit
		})
	}

	override fun onResume() {
		super.onResume()
		requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).resume()
	}

	override fun onPause() {
		super.onPause()
		// Pauses the camera while the fragment is not in the foreground; onResume restarts it.
		requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeScannerView).pause()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
