/*
 * Handles the return from a PayPal payment through a deep link. On start it reads the "status"
 * extra once. When the status is "success" and payment options exist, it places the order and
 * opens the order-successful screen; any other outcome is tracked as failed and leads back to the
 * checkout navigation activity. A flag kept in the saved instance state stops the link from being
 * handled twice. Opened without the deep link flag, the activity finishes at once.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import android.content.Context
import android.content.Intent
import android.os.Bundle

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.BringConnectNavigationActivity
import ch.evtevex.bring.connect.ui.BringConnectNavigationActivityDeeplinkIntents
import ch.evtevex.bring.connect.ui.checkout.BringOrderTrackingTransformer
import ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulFragmentArgs
import ch.evtevex.bring.connect.ui.ordersuccessful.ConnectOrderSuccessfulType
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class BringConnectPayPalActivity : BringBaseActivity() {

	@Inject
	lateinit var appsFlyerTracker: BringAppsFlyerTracker

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var connectTracking: BringConnectTracking

	/**
	 * Set before the extras are processed, so a later onStart, such as on returning from the
	 * background, cannot place the order again; it is saved under "deeplink_handled".
	 */
	private var deeplinkHandled = false

	// The order runs once per link, so it is kept past onStop and released at onDestroy.
	private var orderDisposable: Disposable? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// On a fresh start there is no saved state and the flag is false, so the link is
		// processed.
		deeplinkHandled = savedInstanceState?.getBoolean("deeplink_handled", false) ?: false
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean("deeplink_handled", deeplinkHandled)
	}

	override fun onDestroy() {
		orderDisposable?.dispose()
		super.onDestroy()
	}

	override fun onStart() {
		super.onStart()

		if (deeplinkHandled) return

		// An intent without is_deep_link_flag set to true has nothing to process, so the activity
		// closes.
		if (intent.getBooleanExtra("is_deep_link_flag", false)) {
			deeplinkHandled = true
			intent.extras?.let { handleDeeplinkExtras(it) }
		} else {
			finish()
		}
	}

	private fun handleDeeplinkExtras(extras: Bundle) {
		// A missing status gives null, which falls to the else branch like any value other than
		// "success".
		when (extras.getString("status")) {
			"success" -> {
				// A "success" status with no payment options still counts as failed: it is tracked
				// as "failed", shows an error toast and returns to checkout.
				if (connectManager.currentConnectModel.paymentOptions.isNotEmpty()) {
					// The progress dialog is dismissed in order() on every outcome: success, an
					// error response, or a thrown error.
					showProgressDialog()
					connectTracking.trackEventWithBringTracking(
						"PaymentMethodPaypal",
						"Status",
						"successful"
					)
					order()
				} else {
					connectTracking.trackEventWithBringTracking(
						"PaymentMethodPaypal",
						"Status",
						"failed"
					)
					showGenericErrorToast()
					goBackToCheckout()
				}
			}
			else -> {
				connectTracking.trackEventWithBringTracking(
					"PaymentMethodPaypal",
					"Status",
					"failed"
				)
				// Unlike the empty-options case, a non-success status returns to checkout without
				// a toast.
				goBackToCheckout()
			}
		}
	}

	/**
	 * Both functions return the same explicit intent with no extras, so onStart finishes it at
	 * once unless is_deep_link_flag is added.
	 */
	object DeeplinkIntents {

		@JvmStatic
		fun getPayPalHandling(context: Context): Intent {
			return Intent(context, BringConnectPayPalActivity::class.java)
		}

		@JvmStatic
		fun getPayPalHandlingInt(context: Context): Intent {
			return Intent(context, BringConnectPayPalActivity::class.java)
		}
	}

	private fun order() {
		// An empty error response maps to true and a present one to false, so a present error
		// takes the toast-and-checkout branch. Results are moved to the main thread before the UI
		// work in doOnSuccess. A thrown error skips doOnSuccess and is handled in doOnError, while
		// the error consumer in subscribe only logs it.
		orderDisposable =
			connectManager.order()
				.map { bringConnectErrorResponse -> !bringConnectErrorResponse.isPresent() }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { orderSuccessful: Boolean ->
					if (orderSuccessful) {
						val deeplinkArgs = BringConnectOrderSuccessfulFragmentArgs(
							ConnectOrderSuccessfulType.ORDER_SUCCESSFUL.name,
							null
						).toBundle()
						// Builds and starts an activity stack that ends at the order-successful
						// destination, passing on this intent's extras, or an empty Bundle if
						// there are none. This activity then finishes.
						BringConnectNavigationActivityDeeplinkIntents
							.getDeeplinkStack(
								this,
								intent.extras ?: Bundle(),
								R.id.bringConnectOrderSuccessfulFragment,
								deeplinkArgs,
								false
							)
							.startActivities()
						dismissProgressDialog()
						finish()
					} else {
						dismissProgressDialog()
						showGenericErrorToast()
						goBackToCheckout()
					}
				}
				.compose(BringOrderTrackingTransformer(connectTracking, connectManager, appsFlyerTracker))
				.doOnError {
					dismissProgressDialog()
					showGenericErrorToast()
					goBackToCheckout()
				}
				.subscribe({
					Timber.d("Placed order!")
				}, { throwable: Throwable? ->
					Timber.e(throwable, "Could not place order")
				})
	}

	private fun goBackToCheckout() {
		val intent = Intent(this, BringConnectNavigationActivity::class.java)
		// REORDER_TO_FRONT brings an existing navigation activity forward instead of creating a
		// new one, and PREVIOUS_IS_TOP keeps this finishing activity from counting as the top one.
		intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
		startActivity(intent)
		finish()
	}

	override val screenTrackingName: String?
		get() = null
}
