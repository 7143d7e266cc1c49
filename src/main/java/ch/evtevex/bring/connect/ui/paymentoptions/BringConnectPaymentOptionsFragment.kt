/*
 * Lets the user choose a payment method for a checkout, or skips the choice when one is already
 * stored. In onStart the fragment subscribes to the presenter's payment-method stream, and render
 * draws each view state it emits. A loading state shows a progress dialog. A method list either
 * moves on at once with its default or makes one button visible per allowed method. Button clicks
 * and defaults both go through goToNextScreen, which tracks the choice and routes invoice and
 * direct debit to their own screens, while any other method is saved before the flow goes back or
 * forward.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import com.jakewharton.rxbinding3.view.clicks

import dagger.Provides

import io.reactivex.Observable

import javax.inject.Inject

import timber.log.Timber

class BringConnectPaymentOptionsFragment : BringMvpFragment<BringConnectPaymentOptionsView, BringConnectPaymentOptionsPresenter>(), BringConnectPaymentOptionsView, OnBackPressedCallback {

    /**
     * Lazy, so connectTracking is only read after injection has filled it.
     */
    override val screenTrackingName: String by lazy { connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.PAYMENT_OPTIONS) }
    /**
     * Returns the injected presenter, so injection must complete before the base class asks for a
     * presenter.
     */
    override fun createPresenter(): BringConnectPaymentOptionsPresenter = paymentOptionsPresenter

    /**
     * Read once from the navigation arguments; a missing bundle gives false, which selects the
     * normal forward flow in goToNextScreen.
     */
    private val isCheckoutChangeIntent by lazy {
        arguments?.let {
            BringConnectPaymentOptionsFragmentArgs.fromBundle(it).isCheckoutChangeAction
        } ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so that the toolbar's up arrow is delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_connect_payment_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored payment method skips this screen unless the user came to change it
        val paymentMethod = connectSettings.paymentMethod
        // With a stored method and no change intent, the manager gets that method and the flow
        // jumps to checkout; the toolbar below is still set up in both cases.
        if (paymentMethod != null && !isCheckoutChangeIntent) {
            connectManager.updatePaymentMethod(paymentMethod)
            connectNavigator.gotoCheckout(R.id.bringConnectPaymentOptionsFragment)
        } else {
            connectTracking.trackEventWithBringTracking("PaymentMethod", "View")
        }

        val infoToolbar: Toolbar = view.findViewById(R.id.toolbar)
        setToolbarForUpNavigation(infoToolbar, getString(R.string.CONNECT_PAYMENT_OPTIONS_TITLE_TOOLBAR))
    }

    override fun render(viewState: BringConnectPaymentOptionsPresenter.ViewState) {
        when (viewState) {
            is BringConnectPaymentOptionsPresenter.ViewState.Loading -> {
                showProgressDialog()
            }
            is BringConnectPaymentOptionsPresenter.ViewState.PaymentMethods -> {
                // A non-null default navigates straight away and no buttons are shown; the part
                // after the elvis is a lambda invoked in place, so it runs only when default is
                // null.
                viewState.default?.let {
                    goToNextScreen(it)
                } ?: {
                    dismissProgressDialog()
                    // Only methods in allowedMethods get a visible button; nothing here hides a
                    // button, and methods outside the five named cases are ignored.
                    viewState.allowedMethods.forEach {
                        when (it) {
                            ConnectCheckoutPaymentInformation.PaymentMethod.INVOICE -> requireView().findViewById<Button>(R.id.btnPaymentOptionsInvoice).visibility = View.VISIBLE
                            ConnectCheckoutPaymentInformation.PaymentMethod.CASH -> requireView().findViewById<Button>(R.id.btnPaymentOptionsCash).visibility = View.VISIBLE
                            ConnectCheckoutPaymentInformation.PaymentMethod.EC -> requireView().findViewById<Button>(R.id.btnPaymentOptionsEc).visibility = View.VISIBLE
                            ConnectCheckoutPaymentInformation.PaymentMethod.DIRECTDEBIT -> requireView().findViewById<Button>(R.id.btnPaymentOptionsDirectDebit).visibility = View.VISIBLE
                            ConnectCheckoutPaymentInformation.PaymentMethod.PAYPAL -> requireView().findViewById<Button>(R.id.btnPaymentOptionsPayPal).visibility = View.VISIBLE
                            else -> {}
                        }
                    }
                }.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // If loading fails, the error is logged, a generic toast is shown and the flow returns to
        // the previous screen.
        addDisposable(presenter.getPaymentMethods()
                .subscribe(
                        { Timber.d("Loaded payment methods") },
                        {
                            Timber.e(it, "Could not load payment methods")
                            activity.showGenericErrorToast()
                            connectNavigator.goBack()
                        })
        )

        // Each button's click stream is mapped to its method and merged into one stream, so a tap
        // takes the same path as a default chosen in render.
        addDisposable(
                Observable.merge(
                        listOf(
                                requireView().findViewById<Button>(R.id.btnPaymentOptionsCash).clicks().map { ConnectCheckoutPaymentInformation.PaymentMethod.CASH },
                                requireView().findViewById<Button>(R.id.btnPaymentOptionsEc).clicks().map { ConnectCheckoutPaymentInformation.PaymentMethod.EC },
                                requireView().findViewById<Button>(R.id.btnPaymentOptionsInvoice).clicks().map { ConnectCheckoutPaymentInformation.PaymentMethod.INVOICE },
                                requireView().findViewById<Button>(R.id.btnPaymentOptionsDirectDebit).clicks().map { ConnectCheckoutPaymentInformation.PaymentMethod.DIRECTDEBIT },
                                requireView().findViewById<Button>(R.id.btnPaymentOptionsPayPal).clicks().map { ConnectCheckoutPaymentInformation.PaymentMethod.PAYPAL }
                        )
                )
                        .doOnNext { goToNextScreen(it) }
                        .subscribe()
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar up arrow is tracked here; a back press is tracked through canGoBack.
        if (item.itemId == android.R.id.home) {
            trackGoBack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun trackGoBack() {
        connectTracking.trackEventWithBringTracking("PaymentMethod", "Back")
    }

    /**
     * Tracks the exit and returns true on every call.
     */
    override fun canGoBack(): Boolean {
        trackGoBack()
        return true
    }

    private fun goToNextScreen(paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod) {
        connectTracking.trackEventWithBringTracking("PaymentMethod", "Next", "Method ${paymentMethod.name}")

        // Method checks come before the intent check, so INVOICE opens the invoice screen unsaved
        // even when changing at checkout, while for example PAYPAL with isCheckoutChangeIntent
        // true is saved and then the flow goes back.
        when {
            paymentMethod == ConnectCheckoutPaymentInformation.PaymentMethod.INVOICE -> connectNavigator.gotoInvoicePayment()
            paymentMethod == ConnectCheckoutPaymentInformation.PaymentMethod.DIRECTDEBIT -> connectNavigator.gotoDirectDebit()
            isCheckoutChangeIntent -> {
                savePaymentMethod(paymentMethod)
                connectNavigator.goBack()
            }
            else -> {
                savePaymentMethod(paymentMethod)
                connectNavigator.gotoNextStepAfterPaymentSelected()
            }
        }
    }

    /**
     * Sets the method on the manager for the current checkout and also persists it in settings,
     * which is what lets onViewCreated skip this screen next time.
     */
    private fun savePaymentMethod(paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod) {
        connectManager.updatePaymentMethod(paymentMethod)
        connectSettings.paymentMethod = paymentMethod
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Inject lateinit var connectManager: BringConnectManager
    @Inject lateinit var connectNavigator: BringConnectNavigator
    @Inject lateinit var connectSettings: BringConnectSettings
    @Inject lateinit var connectTracking: BringConnectTracking
    @Inject lateinit var paymentOptionsPresenter: BringConnectPaymentOptionsPresenter

    /**
     * Dagger module that builds a navigator tied to this fragment instance and its partner, and a
     * presenter around the connect manager.
     */
    @dagger.Module
    abstract class BringConnectPaymentOptionsBindingsModule {

        companion object {

            @JvmStatic
            @Provides
            fun providesNavigator(fragment: BringConnectPaymentOptionsFragment, connectPartner: BringConnectPartner): BringConnectNavigator {
                return BringConnectNavigator(fragment, connectPartner)
            }

            @JvmStatic
            @Provides
            fun providesPresenter(connectManager: BringConnectManager): BringConnectPaymentOptionsPresenter {
                return BringConnectPaymentOptionsPresenter(connectManager)
            }
        }
    }
}
