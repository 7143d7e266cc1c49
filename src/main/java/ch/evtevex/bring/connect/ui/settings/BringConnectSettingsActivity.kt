/*
 * Shows connect settings for the partner in connectManager.partnerConfig. onCreate builds the
 * toolbar, picks and inflates the partner layout, and makes web addresses in the title tappable.
 * onStart binds the switches and the mapping button. Each switch gets its stored state before its
 * change stream is subscribed, and skipInitialValue drops that first emission, so only user
 * toggles reach the link, unlink or settings-store calls.
 */
package ch.evtevex.bring.connect.ui.settings

import ch.evtevex.bring.connect.setConnectOptionDisabled
import ch.evtevex.bring.connect.setConnectRecommendationsEnabled

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectResetManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges

import javax.inject.Inject

class BringConnectSettingsActivity : BringBaseActivity() {
    @Inject
    lateinit var connectManager: BringConnectManager

    @Inject
    lateinit var connectResetManager: BringConnectResetManager

    @Inject
    lateinit var connectTracking: BringConnectTracking

    @Inject
    lateinit var miniMarketFeature: FeatureToggle

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var userSettingsStore: BringLocalUserSettingsStore

    /**
     * Lazy because connectTracking is a lateinit injected after construction, so a plain
     * initializer would read it too early.
     */
    override val screenTrackingName by lazy { connectTracking.getConnectSettingsScreenTracking() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bring_connect_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.also {
            it.title = getString(R.string.CONNECT_SETTINGS_TITLE_TOOLBAR)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // BRINGMEISTER gets its own layout; every other partner, BRACK included, uses the brack
        // layout.
        @LayoutRes val resId = if (connectManager.partnerConfig == BringConnectPartner.BRINGMEISTER) {
            R.layout.view_bring_connect_settings_partner_bringmeister
        } else {
            R.layout.view_bring_connect_settings_partner_brack
        }
        // The resource must be set before inflate() below, since a ViewStub inflates once, with
        // the resource set at that moment.
        findViewById<ViewStub>(R.id.vsConnectSettingsPartner).layoutResource = resId

        // Linkify turns web addresses into link spans; LinkMovementMethod makes those spans react
        // to taps.
        findViewById<TextView>(R.id.tvConnectSettingsTitle).also {
            Linkify.addLinks(it, Linkify.WEB_URLS)
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<ViewStub>(R.id.vsConnectSettingsPartner).inflate()
    }

    override fun onStart() {
        super.onStart()

        val partnerId = connectManager.partnerConfig.partnerId
        findViewById<SwitchCompat>(R.id.swConnectSettingsPartner)
            .apply {
                // Set before subscribing so that, with skipInitialValue, restoring the linked
                // state starts neither auth nor unlink.
                isChecked = connectManager.isUserLinkedToPartner()
            }
            .checkedChanges()
            .skipInitialValue()
            .doOnNext { isChecked ->
                if (isChecked) {
                    // Turning the switch on opens the partner auth flow with SETTINGS as origin;
                    // the next onStart re-syncs the switch from isUserLinkedToPartner whatever the
                    // auth outcome.
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("bring://deeplink.nordadex.com/internal/view/connect/$partnerId/auth?topDestination=true")
                    ).apply {
                        putExtra("navigationOrigin", ConnectNavigationOrigin.SETTINGS)
                        startActivity(this)
                    }
                } else {
                    connectResetManager.unlinkPartner(connectManager.partnerConfig)
                }
            }
            .subscribe()
            .let { disposable -> addDisposable(disposable) }

        findViewById<View>(R.id.btnGoToMapping)
            .clicks()
            .doOnNext {
                // BRACK opens its mapping screen, BRINGMEISTER the supermarket screen, any other
                // partner a generic view; all carry bring_campaign=settings.
                when (connectManager.partnerConfig) {
                    BringConnectPartner.BRACK ->
                        Uri.parse("bring://deeplink.nordadex.com/internal/view/connect/brack/mapping?bring_campaign=settings")
                    BringConnectPartner.BRINGMEISTER ->
                        Uri.parse("bring://deeplink.nordadex.com/internal/view/supermarket?bring_campaign=settings")
                    else ->
                        Uri.parse("bring://deeplink.nordadex.com/view/bringview?bring_campaign=settings")
                }.let {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                }
            }
            .subscribe()
            .let { disposable -> addDisposable(disposable) }

        // findViewById returns null when the layout lacks this switch, and the block is then
        // skipped.
        findViewById<SwitchCompat>(R.id.swConnectSettingsDisableFunctionality)?.let {
            // The switch shows the inverse of the stored flag, so checking it stores
            // connectOptionDisabled as false.
            it.isChecked = userSettings.connectOptionDisabled.not()
            it.checkedChanges()
                .skipInitialValue()
                .flatMapSingle { isChecked -> userSettingsStore.setConnectOptionDisabled(isChecked.not()) }
                .subscribe()
                .let { disposable -> addDisposable(disposable) }
        }

        findViewById<SwitchCompat>(R.id.swConnectSettingsRecommendations)?.let {
            // With the feature off the switch is hidden and not subscribed, so the stored value is
            // neither shown nor changed.
            if (miniMarketFeature.isEnabled()) {
                it.isChecked = userSettings.connectRecommendationsEnabled
                it.checkedChanges()
                    .skipInitialValue()
                    .flatMapSingle { isChecked -> userSettingsStore.setConnectRecommendationsEnabled(isChecked) }
                    .subscribe()
                    .let { disposable -> addDisposable(disposable) }
            } else {
                it.visibility = View.GONE
            }
        }
    }
}
