/*
 * Collects direct-debit details (IBAN, account holder, optional tax number) behind a consent
 * checkbox and commits them as the chosen payment method. onStart wires the views with RxBinding
 * streams. One stream keeps the submit button's enabled state in step with the form. The other
 * handles clicks by writing the form into BringConnectSettings, passing the new method to
 * BringConnectManager and navigating to checkout. Both subscriptions are registered with
 * addDisposable, and a nested Dagger module builds the navigator from this fragment and the
 * injected partner.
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
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject

class BringConnectDirectDebitPaymentFragment : BringBaseFragment() {

	@Inject lateinit var connectManager: BringConnectManager
	@Inject lateinit var connectSettings: BringConnectSettings
	@Inject lateinit var connectNavigator: BringConnectNavigator
	@Inject lateinit var connectTracking: BringConnectTracking

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_connect_direct_debit_payment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Logged on each view creation, separately from the screen tracking named by
		// screenTrackingName.
		connectTracking.trackEventWithBringTracking("PaymentMethodDirectDebit", "View")

		setToolbarForUpNavigation(
				view.findViewById(R.id.toolbar),
				getString(R.string.CONNECT_PAYMENT_DIRECTDEBIT_TITLE_TOOLBAR)
		)
	}

	override fun onStart() {
		super.onStart()

		// The checkbox's initial state is skipped, but the two text streams below still emit on
		// subscribe, so the button state is evaluated once as soon as onStart runs.
		val checkBoxObservable = requireView().findViewById<CheckBox>(R.id.swDirectDebitPayment)
				.checkedChanges()
				.skipInitialValue()

		val ibanTextChanges = requireView().findViewById<TextInputEditText>(R.id.etDirectDebitIban)
				.textChanges()
				.map { !it.isNullOrEmpty() }

		val holderTextChanges = requireView().findViewById<TextInputEditText>(R.id.etDirectDebitHolder)
				.textChanges()
				.map { !it.isNullOrEmpty() }

		val enableDirectDebit = Observable
				.merge(checkBoxObservable, ibanTextChanges, holderTextChanges)
				.doOnNext {
					// The button is enabled only when the checkbox is checked and both holder and
					// IBAN contain non-whitespace text. An IBAN of "   " keeps it disabled even
					// though the mapped flag above is true. The tax number is never checked.
					requireView().findViewById<Button>(R.id.btnDirectDebitPayment).isEnabled = when {
						!requireView().findViewById<CheckBox>(R.id.swDirectDebitPayment).isChecked -> false
						requireView().findViewById<TextInputEditText>(R.id.etDirectDebitHolder).text.isNullOrBlank() -> false
						requireView().findViewById<TextInputEditText>(R.id.etDirectDebitIban).text.isNullOrBlank() -> false
						else -> true
					}
				}
				.subscribe()

		addDisposable(enableDirectDebit)

		val directDebitPayment = requireView().findViewById<Button>(R.id.btnDirectDebitPayment)
				.clicks()
				.doOnNext {
					// All whitespace is stripped, so "AB12 3456" is stored as "AB123456". Holder
					// and tax number are stored as typed, and the tax number may be empty.
					connectSettings.directDebitIban = "${requireView().findViewById<TextInputEditText>(R.id.etDirectDebitIban).text}".replace("\\s+".toRegex(), "")
					connectSettings.directDebitHolder = "${requireView().findViewById<TextInputEditText>(R.id.etDirectDebitHolder).text}"
					connectSettings.taxNumber = "${requireView().findViewById<TextInputEditText>(R.id.etDirectDebitTaxNumber).text}"
					connectSettings.paymentMethod = ConnectCheckoutPaymentInformation.PaymentMethod.DIRECTDEBIT

					// The settings are written first, so getDirectDebitPaymentOptionsExtra reads
					// after the new values are stored.
					connectManager.updatePaymentMethod(ConnectCheckoutPaymentInformation.PaymentMethod.DIRECTDEBIT, getDirectDebitPaymentOptionsExtra(connectSettings))

					// Runs last, after settings and manager are updated, and passes this
					// fragment's own destination id.
					connectNavigator.gotoCheckout(R.id.bringConnectDirectDebitPaymentFragment)
				}
				.subscribe()

		addDisposable(directDebitPayment)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	@dagger.Module
	abstract class BringConnectDirectDebitPaymentBindingsModule {
		@Module
		companion object {
			/**
			 * Ties the injected connectNavigator to this fragment instance and the current
			 * partner.
			 */
			@JvmStatic
			@Provides
			fun providesNavigator(fragment: BringConnectDirectDebitPaymentFragment, connectPartner: BringConnectPartner) = BringConnectNavigator(fragment, connectPartner)
		}
	}

	/**
	 * Lazy, so connectTracking is read only on first access, which must come after injection.
	 */
	override val screenTrackingName: String by lazy { connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.PAYMENT_DIRECT_DEBIT) }
}
