/*
 * Shows the invoice payment screen, where ticking a checkbox enables the confirm button.
 * Confirming stores in the settings that the invoice terms were accepted, that invoice is the
 * payment method, and the entered tax number. It then sends the payment method to the manager and
 * moves on to checkout. If the terms were accepted on an earlier visit, onCreateView forwards to
 * checkout at once. The checkbox and click streams are subscribed in onStart and handed to
 * addDisposable, and the nested Dagger module builds the navigator from this fragment and the
 * partner.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton

import dagger.Module
import dagger.Provides

import javax.inject.Inject

class BringConnectInvoicePaymentFragment : BringBaseFragment() {

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var connectNavigator: BringConnectNavigator

	@Inject
	lateinit var connectSettings: BringConnectSettings

	@Inject
	lateinit var connectTracking: BringConnectTracking

	override val screenTrackingName: String by lazy {
		connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.PAYMENT_INVOICE)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)

		// A user who accepted the terms before skips this screen and is sent straight to checkout,
		// but the layout is still inflated and returned.
		if (connectSettings.getInvoiceTermsAndConditionsAccepted()) {
			connectNavigator.gotoCheckout(R.id.bringConnectInvoicePaymentFragment)
		}

		return inflater.inflate(R.layout.fragment_connect_invoice_payment, container, false)
	}

	@Suppress("UsePropertyAccessSyntax")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		connectTracking.trackEventWithBringTracking(
			"PaymentMethodInvoice",
			"View"
		)

		setToolbarForUpNavigation(
			view.findViewById(R.id.toolbar),
			getString(R.string.CONNECT_PAYMENT_INVOICE_TITLE_TOOLBAR)
		)
	}

	override fun onStart() {
		super.onStart()

		val swInvoicePayment = requireView().findViewById<CheckBox>(R.id.swInvoicePayment)

		// skipInitialValue drops the state emitted on subscription, so the button keeps the
		// enabled state set in the layout until the user first toggles the checkbox.
		addDisposable(
			RxCompoundButton
				.checkedChanges(swInvoicePayment)
				.skipInitialValue()
				.doOnNext { checked: Boolean ->
					val btnInvoicePayment = requireView().findViewById<Button>(R.id.btnInvoicePayment)
					btnInvoicePayment.isEnabled = checked
				}
				.subscribe()
		)

		val btnInvoicePayment = requireView().findViewById<Button>(R.id.btnInvoicePayment)
		addDisposable(
			RxView.clicks(btnInvoicePayment)
				.doOnNext {
					// Acceptance is saved before navigating, so the check in onCreateView forwards
					// any later visit directly to checkout.
					connectSettings.setInvoiceTermsAndConditionsAccepted(true)
					connectSettings.paymentMethod = ConnectCheckoutPaymentInformation.PaymentMethod.INVOICE

					val taxNumber: TextInputEditText = requireView().findViewById(R.id.etInvoiceTaxNumber)
					// The field's current text is stored as a String, and it is empty when nothing
					// was typed.
					connectSettings.taxNumber = "${taxNumber.text}"

					// The extra is built from connectSettings only after the three values above
					// are written, so it sees this screen's choices.
					connectManager.updatePaymentMethod(
						ConnectCheckoutPaymentInformation.PaymentMethod.INVOICE,
						getInvoicePaymentOptionsExtra(connectSettings)
					)

					// This fragment's destination id is passed as the origin of the move to
					// checkout, the same as in the skip path in onCreateView.
					connectNavigator.gotoCheckout(R.id.bringConnectInvoicePaymentFragment)
				}
				.subscribe()
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	@Module
	abstract class BringConnectInvoicePaymentBindingsModule {

		@Module
		companion object {

			/**
			 * Supplies the navigator injected into connectNavigator, bound to this fragment
			 * instance and the partner taken from the graph.
			 */
			@Provides
			@JvmStatic
			fun providesNavigator(
				fragment: BringConnectInvoicePaymentFragment,
				connectPartner: BringConnectPartner
			): BringConnectNavigator {
				return BringConnectNavigator(fragment, connectPartner)
			}
		}
	}
}
