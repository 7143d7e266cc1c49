/*
 * Decides where the Connect sign-in flow goes for the current partner and, when no automatic
 * redirect applies, shows a screen offering login or account creation. In onCreateView the
 * partner, experiment groups and navigation origin choose between navigating on immediately or
 * tracking a sign-in view. The partner logo and texts are bound after the view exists, and the
 * button clicks bound in onStart send a tracking event and then navigate through the navigator.
 * The lazy fields read the injected fields, so injection must finish before any lifecycle method
 * touches them.
 */
package ch.evtevex.bring.connect.ui.loginoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.getConnectNavigationOrigin
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.navigateAndPop
import ch.evtevex.bring.featuretoggles.experiments.BringExperiment
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.utils.extractBringCampaignFromFragment
import ch.evtevex.bring.utils.extensions.orDefault

import com.jakewharton.rxbinding3.view.clicks

import javax.inject.Inject

class BringConnectLoginOptionsFragment : BringBaseFragment(), OnBackPressedCallback {

    @Inject
    lateinit var connectManager: BringConnectManager
    @Inject
    lateinit var connectTracking: BringConnectTracking
    @Inject
    lateinit var experimentManager: BringExperimentManager

    /**
     * Built on first use, so the injected connectManager is already set when its partnerConfig is
     * read.
     */
    private val navigator by lazy {
        BringConnectNavigator(this, connectManager.partnerConfig)
    }

    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.REGISTER)
    }
    /**
     * Read from the fragment arguments once and reused by every branch and click handler.
     */
    private val navigationOrigin by lazy { arguments.getConnectNavigationOrigin() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)

        // Direct checkout requires the BRINGMEISTER partner and a user outside the default or
        // control group of the experiment.
        val isInConnectDirectCheckout = connectManager.partnerConfig == BringConnectPartner.BRINGMEISTER
                && !experimentManager.isDefaultOrControlGroup(BringExperiment.ConnectDirectCheckout)
        // This is true for every BRINGMEISTER user, so for that partner the final else branch is
        // never reached; only other partners see the tracked sign-in view.
        val isInConnectCompactSignUp = connectManager.partnerConfig == BringConnectPartner.BRINGMEISTER
        val isInConnectDirectCheckoutVariantB = connectManager.partnerConfig == BringConnectPartner.BRINGMEISTER
                && experimentManager.isVariantBGroup(BringExperiment.ConnectDirectCheckout)
        // Branch order matters: direct checkout from the DEFAULT origin wins even over an already
        // linked user, and the linked check comes before both experiment variants.
        if (isInConnectDirectCheckout && navigationOrigin == ConnectNavigationOrigin.DEFAULT) {
            findNavController().navigateAndPop(R.id.bringConnectLoginOptionsFragment, R.id.bringConnectCheckoutFragment)
        } else if (connectManager.isUserLinkedToPartner()) {
            //The user is already connected to the partner. Just continue the flow, no choice here.
            findNavController().navigateAndPop(R.id.bringConnectLoginOptionsFragment, R.id.action_continueFromLoginOptions)
        } else if (isInConnectDirectCheckoutVariantB) {
            navigator.gotoNewAccountWizard(navigationOrigin, true)
        } else if (isInConnectCompactSignUp) {
            navigator.gotoNewAccount(navigationOrigin, true)
            experimentManager.trackActivationEvent(BringExperiment.ConnectCompactSignUp)
        } else {
            // The tracked source is the deep-link campaign, with an origin-based default through
            // orDefault, e.g. SETTINGS with no campaign gives "Origin Settings", while STORE gives
            // "Origin " followed by an empty source.
            val campaign = extractBringCampaignFromFragment(this, NavController.KEY_DEEP_LINK_INTENT)
            val defaultSource = when (navigationOrigin) {
                ConnectNavigationOrigin.CHECKOUT, ConnectNavigationOrigin.DEFAULT -> "Mapping"
                ConnectNavigationOrigin.STORE, ConnectNavigationOrigin.DELIVERY_SLOTS -> ""
                ConnectNavigationOrigin.SETTINGS, ConnectNavigationOrigin.ACCOUNT -> "Settings"
            }
            val source = campaign.orDefault(defaultSource)
            connectTracking.trackEventWithBringTracking("SignIn", "View", "Origin $source")
            experimentManager.trackActivationEvent(BringExperiment.ConnectCompactSignUp)
        }
        // The layout is inflated in every branch, including those that have already navigated
        // elsewhere.
        return inflater.inflate(R.layout.fragment_bring_connect_login_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logo and the three texts come from the partner's loginOptionsConfig, so one layout
        // serves every partner.
        requireView().findViewById<ImageView>(R.id.ivLogoPartner).setImageResource(connectManager.partnerConfig.partnerLogo)
        requireView().findViewById<Button>(R.id.btnLogin).setText(connectManager.partnerConfig.loginOptionsConfig.loginButtonRes)
        requireView().findViewById<Button>(R.id.btnGuest).setText(connectManager.partnerConfig.loginOptionsConfig.registerButtonRes)
        requireView().findViewById<TextView>(R.id.tvLead).setText(connectManager.partnerConfig.loginOptionsConfig.loginOptionsIntroductionRes)
        setToolbarForUpNavigation(requireView().findViewById<Toolbar>(R.id.toolbar), R.string.CONNECT_LOGIN_OPTIONS_TITLE_TOOLBAR)
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and registered with addDisposable; each click tracks "Account"
        // before opening login for the same origin.
        addDisposable(requireView().findViewById<Button>(R.id.btnLogin).clicks().subscribe {
            connectTracking.trackEventWithBringTracking("SignIn", "Account")

            navigator.gotoLogin(navigationOrigin)
        })

        addDisposable(requireView().findViewById<Button>(R.id.btnGuest).clicks().subscribe {
            // BRACK reports the second button as "Guest", and every other partner reports it as
            // "CreateAccount"; both then open new-account with false, unlike the true passed in
            // onCreateView.
            val event = if (connectManager.partnerConfig == BringConnectPartner.BRACK) "Guest" else "CreateAccount"
            connectTracking.trackEventWithBringTracking("SignIn", event)
            navigator.gotoNewAccount(navigationOrigin, false)
        })
    }

    /**
     * The toolbar up arrow always tracks "Back". For SETTINGS or ACCOUNT origins it finishes the
     * hosting activity and consumes the event, and otherwise it leaves the handling to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            trackGoBack()

            if (navigationOrigin == ConnectNavigationOrigin.SETTINGS || navigationOrigin == ConnectNavigationOrigin.ACCOUNT) {
                activity?.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun trackGoBack() {
        connectTracking.trackEventWithBringTracking("SignIn", "Back")
    }

    /**
     * Tracks the back press and always allows it, so back navigation itself proceeds as normal.
     */
    override fun canGoBack(): Boolean {
        trackGoBack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
