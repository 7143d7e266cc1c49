/*
 * Runs an email-based sign-in screen as an MVI view. It exposes intent streams to its presenter,
 * and render() turns each view state it receives into exactly one visible panel, or none for
 * Start. onStart picks the entry path from the fragment arguments: a non-blank "brackLoginToken"
 * goes into the token relay, and otherwise the email-request relay fires. The send button, the
 * keyboard send action and the three continue buttons are exposed as Observables built on the
 * current view. A nested Dagger module builds the navigator from this fragment and a presenter
 * that wraps a freshly built interactor.
 */
package ch.evtevex.bring.connect.ui.loginbrack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.BringConnectTracking.BringConnectScreen.SIGN_IN
import ch.evtevex.bring.connect.BringConnectTracking.BringConnectScreen.SIGN_IN_FAILED
import ch.evtevex.bring.connect.BringConnectTracking.BringConnectScreen.SIGN_IN_OK
import ch.evtevex.bring.connect.BringConnectTracking.BringConnectScreen.SIGN_IN_WAITING
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.getConnectNavigationOrigin
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.isEmailValid
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxrelay2.PublishRelay
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The fragment is its own MVI view and also its own back-press handler, so intents, rendering and
 * back tracking all live in one class.
 */
class BringConnectLoginBrackFragment : BringMviBaseFragment<BringConnectLoginBrackView, BringConnectLoginBrackPresenter>(), BringConnectLoginBrackView, OnBackPressedCallback {

    @Inject lateinit var connectManager: BringConnectManager
    @Inject lateinit var connectTracking: BringConnectTracking
    /**
     * createPresenter returns this injected instance unchanged, so the presenter's setup comes
     * from whatever binding injection uses.
     */
    @Inject lateinit var presenter: BringConnectLoginBrackPresenter

    /**
     * Screen tracking is sent from render() instead, with one trackConnectScreen call per visible
     * state.
     */
    override val screenTrackingName: String? = null

    /**
     * Lazy, so the arguments are read on the first continue-button click. The arguments must
     * already be set by then.
     */
    private val navigationOrigin by lazy {
        arguments.getConnectNavigationOrigin()
    }

    /**
     * PublishRelay does not replay, so an accept() made before anything subscribes is lost. The
     * onStart emissions depend on the presenter being subscribed by that point.
     */
    private val requestEmail: PublishRelay<Any> = PublishRelay.create()
    private val processTokenFromMagicLink: PublishRelay<String> = PublishRelay.create()

    override fun createPresenter(): BringConnectLoginBrackPresenter {
        return presenter
    }

    /**
     * Each branch other than Start sets all four panels, showing one and hiding three. A new state
     * cannot leave an earlier panel visible.
     */
    override fun render(viewState: BringConnectLoginBrackViewState) {
        when (viewState) {

            is BringConnectLoginBrackViewState.Start -> {
                // Start hides every panel and sends no tracking, so the screen stays blank until a
                // later state arrives.
                requireView().findViewById<View>(R.id.stateEnterEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateNoAccountFound).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateWaitingForEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateMagicLoginSuccessful).visibility = View.GONE
            }

            is BringConnectLoginBrackViewState.EnterEmail -> {
                connectTracking.trackConnectScreen(SIGN_IN, requireActivity())
                requireView().findViewById<View>(R.id.stateEnterEmail).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.stateNoAccountFound).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateWaitingForEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateMagicLoginSuccessful).visibility = View.GONE
            }

            is BringConnectLoginBrackViewState.WaitingForEmail -> {
                connectTracking.trackConnectScreen(SIGN_IN_WAITING, requireActivity())
                requireView().findViewById<View>(R.id.stateEnterEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateNoAccountFound).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateWaitingForEmail).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.stateMagicLoginSuccessful).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tvConnectLoginWaitingForEmailSubtitle).text =
                    getString(R.string.CONNECT_LOGIN_BRACK_WAITING_CHECK_EMAIL_TEXT, viewState.email)
            }

            is BringConnectLoginBrackViewState.MagicLinkSuccessful -> {
                connectTracking.trackConnectScreen(SIGN_IN_OK, requireActivity())
                requireView().findViewById<View>(R.id.stateEnterEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateNoAccountFound).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateWaitingForEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateMagicLoginSuccessful).visibility = View.VISIBLE
            }

            is BringConnectLoginBrackViewState.NoAccountFound -> {
                connectTracking.trackConnectScreen(SIGN_IN_FAILED, requireActivity())
                requireView().findViewById<View>(R.id.stateEnterEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateNoAccountFound).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.stateWaitingForEmail).visibility = View.GONE
                requireView().findViewById<View>(R.id.stateMagicLoginSuccessful).visibility = View.GONE

                // Shows the exact address that found no account, taken from the state rather than
                // from the input field.
                requireView().findViewById<TextView>(R.id.tvConnectLoginNoAccountEmail).text = viewState.email
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Needed so that onOptionsItemSelected is called for the toolbar up arrow.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_bring_connect_login_brack, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, so recreating the view tracks "Account/View" again.
        connectTracking.trackEventWithBringTracking(
            "Account",
            "View"
        )

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // Sets up the toolbar for up navigation, which reaches onOptionsItemSelected as
        // android.R.id.home.
        setToolbarForUpNavigation(toolbar, R.string.CONNECT_LOGIN_BRACK_TOOLBAR_TITLE)
    }

    override fun onStart() {
        super.onStart()

        // Process magic login token or start with email input
        val magicLoginToken = arguments?.getString("brackLoginToken")
        // onStart runs again after every stop, and the argument is never cleared. Each restart
        // therefore re-emits the same token, or re-requests email entry.
        if (magicLoginToken.isNotNullOrBlank()) {
            // The smart cast from isNotNullOrBlank is not visible here. The value is passed as it
            // stands into the String relay.
            processTokenFromMagicLink.accept(magicLoginToken)
        } else {
            // The value true is only a signal, since the relay is typed Any.
            requestEmail.accept(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // The up arrow only records a back event. Navigation itself is left to
            // super.onOptionsItemSelected below, which runs for every item.
            android.R.id.home -> trackGoBack()

            else -> {
                // do nothing
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun trackGoBack() {
        connectTracking.trackEventWithBringTracking(
            "Account",
            "Back"
        )
    }

    /**
     * Always returns true after tracking, so a back press is never blocked here and is only
     * recorded.
     */
    override fun canGoBack(): Boolean {
        trackGoBack()
        return true
    }

    override fun sendMagicLinkIntent(): Observable<String> {

        // user can press the send button on the keyboard to submit email address
        val sendMagicLinkByKeyboard = requireView().findViewById<TextInputEditText>(R.id.etConnectLoginEmail)
            .editorActions()
            .filter { actionId -> actionId == EditorInfo.IME_ACTION_SEND }

        // ... or use the send button to submit email address
        val sendMagicLinkByButton = requireView().findViewById<Button>(R.id.btnConnectLoginSendMagicLink)
            .clicks()

        // Whichever trigger fires, the email is read from the field at that moment, not when the
        // stream is created. Blank or invalid input is dropped silently. For example, "  " or
        // "abc" emits nothing, while a string that isEmailValid accepts is emitted as it stands,
        // without trimming.
        return Observable.merge(sendMagicLinkByKeyboard, sendMagicLinkByButton)
            .map { _ -> requireView().findViewById<TextInputEditText>(R.id.etConnectLoginEmail)!!.text.toString() }
            .filter { email -> email.isNotBlank() && email.isEmailValid() }
            .map { r -> r }
    }

    /**
     * Returns the same relay instance on every call, so every subscriber shares the emissions from
     * onStart.
     */
    override fun requestEmailIntent(): PublishRelay<Any> {
        return requestEmail
    }

    override fun processTokenFromMagicLinkIntent(): PublishRelay<String> {
        return processTokenFromMagicLink
    }

    /**
     * Each click emits the navigation origin. The lazy argument read happens on the first click.
     */
    override fun magicLoginSuccessfulContinueIntent(): Observable<ConnectNavigationOrigin> {
        return requireView().findViewById<Button>(R.id.btnConnectLoginMagicLoginSuccessfulContinue).clicks()
            .map { _ -> navigationOrigin }
    }

    override fun noAccountFoundContinueIntent(): Observable<ConnectNavigationOrigin> {
        return requireView().findViewById<View>(R.id.btnConnectLoginNoAccountContinue).clicks()
            .map { _ -> navigationOrigin }
    }

    /**
     * Has the same shape as the other continue intents, and differs only in the button it listens
     * to.
     */
    override fun noMailReceivedIntent(): Observable<ConnectNavigationOrigin> {
        return requireView().findViewById<View>(R.id.btnNoMailReceivedContinueAsGuest).clicks()
            .map { _ -> navigationOrigin }
    }

    /**
     * Gives outside code a way to push a token into a fragment that is already showing, through
     * the same relay that onStart uses.
     */
    fun updateWithToken(token: String) {
        processTokenFromMagicLink.accept(token)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Module
    abstract class BringConnectLoginBrackBindingsModule {

        @Module
        companion object {

            @Provides
            @JvmStatic
            fun providesNavigator(fragment: BringConnectLoginBrackFragment, connectPartner: BringConnectPartner): BringConnectNavigator {
                return BringConnectNavigator(fragment, connectPartner)
            }

            @Provides
            @JvmStatic
            fun providesPresenter(
                connectManager: BringConnectManager,
                connectTracking: BringConnectTracking,
                connectBrackService: BringConnectBrackService,
                connectNavigator: BringConnectNavigator,
                crashReporting: BringCrashReporting,
                progressDialogHandler: BringCanShowProgressDialog
            ): BringConnectLoginBrackPresenter {

                // A new interactor is built each time a presenter is provided. Crash reporting
                // goes only to the presenter, and the other services go only to the interactor.
                return BringConnectLoginBrackPresenter(
                    interactor = BringConnectLoginBrackInteractor(
                        connectManager = connectManager,
                        connectBrackService = connectBrackService,
                        connectNavigator = connectNavigator,
                        connectTracking = connectTracking,
                        progressDialogHandler = progressDialogHandler
                    ),
                    crashReporting = crashReporting
                )
            }
        }
    }

}
