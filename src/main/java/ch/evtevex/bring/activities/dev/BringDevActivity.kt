/*
 * Provides a developer settings screen where testers can switch the API endpoint, Accept-Language,
 * mocked SIM country, HTTP cache and LeakCanary, and can run one-off actions such as resets,
 * intros, test notifications and a forced crash. onCreate reads the stored values from
 * BringAppSettings and BringUserSettings into the widgets. onStart then attaches the spinner
 * listeners and rebuilds the action buttons. The endpoint, Accept-Language and SIM-country
 * listeners compare the picked value with a field captured during onCreate, and write settings
 * only when it differs. Most changes end in triggerRebirth, which restarts the whole process so
 * that the new settings are read at startup.
 */
package ch.evtevex.bring.activities.dev

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import ch.evtevex.bring.BuildConfig
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment
import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.ad.productIntro.BringAdProductIntroProvider
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.bundles.billing.BringBillingClientWrapper
import ch.evtevex.bring.bundles.billing.BringBillingConnection
import ch.evtevex.bring.bundles.billing.BringBillingManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.connect.BringConnectResetManager
import ch.evtevex.bring.core.FactoryResetManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.readDefaultRemoteConfigValues
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.lib.helpers.BringAppSettings
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.helpers.PreferenceKey
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.lib.services.SystemNotificationManager
import ch.evtevex.bring.lib.services.push.BringPushChannel
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import com.afollestad.materialdialogs.MaterialDialog
import com.crashlytics.android.Crashlytics
import com.google.common.base.Optional
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Single

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * The NewApi suppression covers the whole class, so lint does not flag API-level calls anywhere in
 * this screen.
 */
@SuppressLint("NewApi")
class BringDevActivity : BringBaseActivity() {

    /**
     * These are filled by injection. Because they are lateinit, reading one before injection has
     * run throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var bringModel: BringModel
    @Inject internal lateinit var systemNotificationManager: SystemNotificationManager
    @Inject internal lateinit var bringUserSettings: BringUserSettings
    @Inject internal lateinit var crashReporting: BringCrashReporting
    @Inject lateinit var localMessageStore: BringLocalMessageStore
    @Inject internal lateinit var bringAppSettings: BringAppSettings
    @Inject lateinit var gson: Gson
    @Inject internal lateinit var factoryResetManager: FactoryResetManager
    @Inject internal lateinit var connectResetManager: BringConnectResetManager
    @Inject internal lateinit var localUserSettingsStore: BringLocalUserSettingsStore
    @Inject lateinit var adManager: BringAdManager

    /**
     * Holds the automatic endpoint at index 0, followed by the endpoints parsed from resources.
     * The endpoint listener maps a spinner position back to an endpoint through it.
     */
    private var adapter: ArrayAdapter<BringEndpoints>? = null
    /**
     * The endpoint in effect when the screen was created. It is not updated after onCreate, so any
     * pick that differs from it resets data and restarts the app.
     */
    private var currentSelectedEndPoint: BringEndpoints? = null
    /**
     * The SIM country captured in onCreate, with a blank stored value turned into "none". The SIM
     * spinner listener compares against it, ignoring case, to skip restarting when the selection
     * did not really change.
     */
    private var currentSelectedMockedSimCountry: String? = null
    /**
     * Contains "none" first, followed by each supported locale in backend form.
     */
    private var acceptLanguageAdapter: ArrayAdapter<String>? = null
    /**
     * The stored Accept-Language from onCreate. It is null only until setupAcceptLanguage has run.
     */
    private var currentSelectedAcceptLanguage: Optional<Locale>? = null

    /**
     * The Up arrow acts as back, but the item is still passed to super, and super's result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Setup order matters: setupAcceptLanguage must run before setupSimulationSwitches, because
     * the switches compare against the Optional it returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brigadebring_dev)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        // This shows the Up arrow, which onOptionsItemSelected turns into a back press.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupEndPoints()

        /*
         * Accept Language
         */
        val acceptLanguage: Optional<Locale> = setupAcceptLanguage()

        /*
         * Simulation Switches
         */
        setupSimulationSwitches(acceptLanguage)

        // The switch shows "enabled" while the setting stores "disabled", so both reading and
        // writing invert the flag. For example, stored true shows the switch unchecked.
        val httpCacheDisabled = bringAppSettings.isHttpCacheDisabled()
        findViewById<Switch>(R.id.swHttpCacheEnabled).isChecked = !httpCacheDisabled
        findViewById<Switch>(R.id.swHttpCacheEnabled).setOnCheckedChangeListener { _, isChecked ->
            bringAppSettings.setHttpCacheDisabled(!isChecked)
            Timber.w("httpCache changed --> trigger rebirth")
            triggerRebirth()
        }

        // An unset LeakCanary flag is read as false. Toggling the switch stores the flag and
        // restarts the process.
        findViewById<Switch>(R.id.swEnableLeakCanary).isChecked = bringAppSettings.isLeakCanaryEnabled(false)
        findViewById<Switch>(R.id.swEnableLeakCanary).setOnCheckedChangeListener { _, isChecked ->
            bringAppSettings.setLeakCanaryEnabled(isChecked)
            Timber.w("leakCanary changed --> trigger rebirth")
            triggerRebirth()
        }

        // The edited version is saved only on the Done IME action. Returning false lets the
        // default editor handling continue afterwards.
        findViewById<EditText>(R.id.etShownReleaseNotes).setText(bringUserSettings.getShownReleaseNotesVersion())
        findViewById<EditText>(R.id.etShownReleaseNotes).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                bringUserSettings.setShownReleaseNotesVersion(v.text.toString())
            }
            false
        }

        // Every creation of this screen clears the forced activator theme. The activator spinner
        // listener attached in onStart can set it again.
        bringAppSettings.setForcedActivatorTheme("")

        val mockedCountries = resources.getStringArray(R.array.mockable_sim_countries).toList()

        // The stored country is matched against the resource entries ignoring case, so a stored
        // "CH" selects an entry written "ch".
        findViewById<Spinner>(R.id.spinnerMockSimCountry).setSelection(mockedCountries.indexOfFirst { it.equals(bringAppSettings.getMockedCountryFromSim(), true) })
        // Blank becomes "none", so picking a "none" entry counts as no change in the SIM spinner
        // listener.
        currentSelectedMockedSimCountry = bringAppSettings.getMockedCountryFromSim().orDefaultIfBlank("none")

        // Outside the development flavor, the endpoint, HTTP cache and LeakCanary controls are
        // hidden. Their listeners are still attached.
        if (!this.isDevelopmentEnvironment) {
            val viewsToHideList = listOf(
                findViewById<TextView>(R.id.tvEndpoint),
                findViewById<Spinner>(R.id.spinnerNetworkEndpoint),
                findViewById<TextView>(R.id.tvHttpCacheEnabled),
                findViewById<Switch>(R.id.swHttpCacheEnabled),
                findViewById<TextView>(R.id.tvEnableLeakCanary),
                findViewById<Switch>(R.id.swEnableLeakCanary)
                                )
            viewsToHideList.forEach { it.visibility = View.GONE }
        }

        // Logs the Firebase instance ID at debug level.
        val firebaseInstance = FirebaseInstanceId.getInstance()
        Timber.d("FIREBASE ID : ${firebaseInstance.id}")
    }

    /**
     * Each preset pairs an Accept-Language tag with a SIM country code. All five presets write the
     * same two settings, so turning on a second switch overwrites the first one's values.
     */
    private fun setupSimulationSwitches(acceptLanguage: Optional<Locale>) {
        val mockSimCountry: String = bringAppSettings.getMockedCountryFromSim()

        setupSimulateSwitch(acceptLanguage, mockSimCountry, "de-CH", "CH", findViewById(R.id.swSimulateSwissGerman))
        setupSimulateSwitch(acceptLanguage, mockSimCountry, "fr-CH", "CH", findViewById(R.id.swSimulateSwissFrench))
        setupSimulateSwitch(acceptLanguage, mockSimCountry, "de-DE", "DE", findViewById(R.id.swSimulateGermany))
        setupSimulateSwitch(acceptLanguage, mockSimCountry, "de-AT", "AT", findViewById(R.id.swSimulateAustria))
        setupSimulateSwitch(acceptLanguage, mockSimCountry, "fr-FR", "FR", findViewById(R.id.swSimulateFrance))
    }

    /**
     * A switch starts checked only when both stored values match its pair. For example, stored
     * Locale de_CH with SIM "CH" checks the Swiss German switch, while fr_CH with "CH" checks the
     * Swiss French one.
     */
    private fun setupSimulateSwitch(acceptLanguage: Optional<Locale>, mockSimCountry: String, language: String,
                                    country: String, simulateSwitch: Switch) {
        // isChecked is set before the listener is attached, so restoring the state does not start
        // a restart.
        if (acceptLanguage.isPresent && acceptLanguage.get() == Locale.forLanguageTag(language) && mockSimCountry == country)
            simulateSwitch.isChecked = true

        // Turning a switch on writes its pair and turning it off clears both settings. Either way
        // the process restarts.
        simulateSwitch.setOnCheckedChangeListener { _, isChecked ->
            simulateCountry(isChecked, language, country)
            triggerRebirth()
        }
    }

    /**
     * Builds the Accept-Language choices and selects the stored one. The stored Locale is turned
     * into "language-country" and looked up with indexOf, so it is found only when
     * convertLocaleToBackend produces that same form.
     */
    private fun setupAcceptLanguage(): Optional<Locale> {
        val acceptLanguageArray = mutableListOf("none")
        BringLocalizationSystem.getSupportedLocales()
                .mapTo(acceptLanguageArray) { BringLocalizationSystem.convertLocaleToBackend(it) }

        acceptLanguageAdapter = ArrayAdapter(this, R.layout.item, acceptLanguageArray)

        findViewById<Spinner>(R.id.spinnerAcceptLanguage).adapter = acceptLanguageAdapter

        val acceptLanguage = bringAppSettings.getAcceptLanguage()
        currentSelectedAcceptLanguage = acceptLanguage

        if (acceptLanguage.isPresent) {
            val indexOf = acceptLanguageArray.indexOf(getAcceptHeaderFormattedString(acceptLanguage.get()))
            findViewById<Spinner>(R.id.spinnerAcceptLanguage).setSelection(indexOf)
        } else {
            // With no stored Accept-Language, index 0, the "none" entry, is selected.
            findViewById<Spinner>(R.id.spinnerAcceptLanguage).setSelection(0)
        }
        return acceptLanguage
    }

    /**
     * Each resource string is parsed as JSON into an endpoint. An automatic endpoint, built from
     * string resources and labelled "Testing" or "Production" by build flavor, is put in front of
     * them.
     */
    private fun setupEndPoints() {
        val networkEndpointArray = resources.getStringArray(R.array.bringEndpoints)
        val bringEndpoints = createBringEndpoints(networkEndpointArray)
        val automaticEndpoint = BringEndpoints(
            if (isDevelopmentEnvironment) "Testing" else "Production",
            getString(ch.evtevex.bring.wallet.R.string.ENDPOINT_CORE_API),
            getString(R.string.ENDPOINT_CONNECT_API),
            getString(R.string.ENDPOINT_CONNECT_BRACK_API),
            getString(R.string.ENDPOINT_OFFERS_API),
            getString(R.string.ENDPOINT_TRACKING_API),
            getString(R.string.ENDPOINT_PARTNER_API)
                                              )

        // The automatic endpoint goes first, so position 0 in the spinner means "use the built-in
        // endpoints".
        val adapterArray = listOf(automaticEndpoint) + bringEndpoints
        adapter = ArrayAdapter(this, R.layout.item, adapterArray)
        findViewById<Spinner>(R.id.spinnerNetworkEndpoint).adapter = adapter

        // The stored endpoint, or the automatic one when nothing is stored. indexOf uses equals,
        // so the spinner can select the stored endpoint only if it equals one of the entries.
        currentSelectedEndPoint = bringAppSettings.getAPIEndpointWithDefault(automaticEndpoint)
        findViewById<Spinner>(R.id.spinnerNetworkEndpoint).setSelection(adapterArray.indexOf(currentSelectedEndPoint ?: throw NullPointerException()))
    }

    /**
     * True only for the "development" product flavor.
     */
    private val isDevelopmentEnvironment: Boolean
        get() = BuildConfig.FLAVOR == "development"

    /**
     * Listeners are attached here, after onCreate has already made its setSelection calls. Buttons
     * are rebuilt on every start.
     */
    override fun onStart() {
        super.onStart()

        setupEndpointListener()
        setupAcceptLanguageListener()
        setupForceActivatorListener()
        setupMockSimCountryListener()

        // A new billing wrapper and manager are created on each start. Only the "Reset all
        // purchases" action uses them.
        val billingClientWrapper =
            BringBillingClientWrapper(this)
        val billingManager =
            BringBillingManager(billingClientWrapper, BringBillingConnection(billingClientWrapper))

        // Setup Buttons
        var buttons = mapOf<String, () -> Unit>(
            "Reset shown coachmarks" to { resetShownCoachmarks() },
            "Reset shown intros" to { resetShownIntros() },
            "Reset shown list activators" to { resetShownlistActivators() },
            "Reset shown engagement actions" to { bringUserSettings.resetShownEngagementActions() },
            "Reset dismissed posts" to { bringUserSettings.resetDismissedInspirationsPosts() },
            "Reset Usecount" to { bringUserSettings.resetCoachUseCount() },
            "Show intro" to { showIntro() },
            "Show intro config" to { BringOpenUrlHelper.openUrl(this, "app://deeplink.example/view/intro?config=aHR0cHM6Ly9zMy5hbWF6b25hd3MuY29tL2JyaW5nLXRlc3Rpbmcvc3RhdGljL2JyaW5nL2ludHJvQ29uZmlncy9pdGVtRGV0YWlscy9jb25maWd1cmF0aW9uLmpzb24=") },
            "Show productintro" to { showProductIntro() },
            "Current Settings" to { onStartCurrentSettings() },
            "Reset shown messages" to { resetShownMessages() },
            "Remote config: set" to { openOverrideRemoteConfigDialog() },
            "Remote config: clear all" to { bringAppSettings.setRemoteConfigOverrides(BringRemoteConfigOverrides()) },
            "Trigger notification" to { triggerNotification() },
            "Reset Bring Connect" to { connectResetManager.reset() },
            "Set current list as default list" to {
                // blockingGet waits on the main thread for the store call. An error surfaces as an
                // exception inside the click handler.
                localUserSettingsStore.setListAsDefaultList(bringUserSettings.nordaDexListUUID()).blockingGet()
            },
            "Reset all purchases" to { consumeInAppProducts(billingManager) },
            "zzz Force Crashreport" to {
                // Deliberately crashes the app through Crashlytics, to test crash reporting.
                Crashlytics
                    .getInstance()
                    .crash()
                crashReporting.logAndReport(RuntimeException("on purpose thrown exception"), "Hello World from Dev Activity")
            }
                               )

        // sort by key and execute onClick setup
        buttons = buttons.toSortedMap()

        // Clearing the container first keeps repeated onStart calls from stacking duplicate
        // buttons.
        findViewById<LinearLayout>(R.id.devButtonContainer).removeAllViews()

        for ((key, value) in buttons) {
            val button = Button(this)
            button.text = key

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
                                                        )

            // throttleFirst runs only the first click in each 500 ms window. Two taps 200 ms apart
            // run the action once. The subscription is registered through addDisposable.
            addDisposable(RxView.clicks(button)
                              .throttleFirst(500, TimeUnit.MILLISECONDS)
                              .subscribe { value() })
            findViewById<LinearLayout>(R.id.devButtonContainer).addView(button, layoutParams)
        }
    }

    /**
     * consumeAllPurchases(true) emits whether the consumption succeeded, which is shown as a
     * toast. Errors are only logged. If the call returns null, the safe call skips subscribing.
     */
    @SuppressLint("CheckResult")
    private fun consumeInAppProducts(billingManager: BringBillingManager) {
        addDisposable(billingManager.consumeAllPurchases(true)
                          ?.subscribe({
                                          if (it) {
                                              Toast.makeText(this, "Purchases consumed", Toast.LENGTH_SHORT).show()
                                          } else {
                                              Toast.makeText(this, "ERROR", Toast.LENGTH_SHORT).show()
                                          }
                                      }, { Timber.e(it) }))
    }

    /**
     * Writes both the Accept-Language and SIM country settings together, so the two never hold
     * values from different presets.
     */
    private fun simulateCountry(isChecked: Boolean, acceptLanguage: String, mockSimCountry: String) {
        // Set both its value to 'null' if switch is turned off
        if (isChecked) {
            bringAppSettings.setAcceptLanguage(acceptLanguage)
            bringAppSettings.setMockedCountryFromSim(mockSimCountry)
        } else {
            bringAppSettings.setAcceptLanguage(null)
            bringAppSettings.setMockedCountryFromSim(null)
        }
    }

    /**
     * The key spinner lists the keys from the default remote config values. Pressing "Set" passes
     * the dialog's view to storeRemoteConfigOverride.
     */
    private fun openOverrideRemoteConfigDialog() {
        val dialog = MaterialDialog.Builder(this)
            .customView(R.layout.dialog_override_remote_config, false)
            .positiveText("Set")
            .negativeText("Cancel")
            .onPositive { dialog, _ -> storeRemoteConfigOverride(dialog.view) }
            .build()

        val keys = readDefaultRemoteConfigValues(this)

        dialog.view.findViewById<Spinner>(R.id.spinnerKey).adapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, keys)

        dialog.show()
    }

    /**
     * Reads the current overrides, changes one key, and writes the whole set back. A blank or
     * whitespace-only value removes that key's override; any other text replaces it. For example,
     * choosing a key and entering "  " drops it.
     */
    private fun storeRemoteConfigOverride(view: View) {
        val selectedKey = view.findViewById<Spinner>(R.id.spinnerKey).selectedItem as String
        val editTextValue = view.findViewById<EditText>(R.id.etValue)

        val overrides = bringAppSettings.getRemoteConfigOverrides()
        if (editTextValue.text.toString().isBlank()) {
            overrides.remove(selectedKey)
        } else {
            overrides.put(selectedKey, editTextValue.text.toString())
        }
        bringAppSettings.setRemoteConfigOverrides(overrides)

        // hide keyboard
        UiUtil.hideSoftKeyboard(this, editTextValue.windowToken)
    }

    /**
     * Returns true without inflating anything, so the toolbar shows only the Up arrow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    private fun resetShownIntros() {
        bringUserSettings.resetIntros()
    }

    /**
     * Parses each resource string with Gson, in order. A malformed entry throws from fromJson and
     * stops endpoint setup.
     */
    private fun createBringEndpoints(endpointJsons: Array<String>): List<BringEndpoints> {
        val bringEndpoints = ArrayList<BringEndpoints>(endpointJsons.size)
        for (endpointJson in endpointJsons) {
            bringEndpoints.add(gson.fromJson(endpointJson, BringEndpoints::class.java))
        }
        return bringEndpoints
    }

    /**
     * The fixed name returned for screen tracking.
     */
    override val screenTrackingName: String?
        get() = "/DevView"

    /**
     * The dialog's item index picks the push channel in the same order as the labels (0 General
     * through 4 Shopping). Each choice posts the same test title, message and image, opening the
     * main activity intent.
     */
    private fun triggerNotification() {
        MaterialDialog.Builder(this)
            .items(*java.util.Arrays.asList("General", "Auto push", "Offers", "Recipe", "Shopping").toTypedArray())
            .itemsCallback { _, _, which, _ ->
                when (which) {
                    0 -> {
                        systemNotificationManager
                            .showSimpleTitleMessageNotification(BringPushChannel.USER_NOTIFICATIONS,
                                                                "Test BringPushChannel.USER_NOTIFICATIONS",
                                                                "testMessage",
                                                                Optional.of("https://assets.example/static/testing/image.png"),
                                                                systemNotificationManager.bringMainActivityIntent)
                    }
                    1 -> {
                        systemNotificationManager
                            .showSimpleTitleMessageNotification(BringPushChannel.AUTO_PUSH,
                                                                "Test BringPushChannel.AUTO_PUSH",
                                                                "testMessage",
                                                                Optional.of("https://assets.example/static/testing/image.png"),
                                                                systemNotificationManager.bringMainActivityIntent)
                    }
                    2 -> {
                        systemNotificationManager
                            .showSimpleTitleMessageNotification(BringPushChannel.OFFERS,
                                                                "Test BringPushChannel.OFFERS",
                                                                "testMessage",
                                                                Optional.of("https://assets.example/static/testing/image.png"),
                                                                systemNotificationManager.bringMainActivityIntent)
                    }
                    3 -> {
                        systemNotificationManager
                            .showSimpleTitleMessageNotification(BringPushChannel.RECIPES,
                                                                "Test BringPushChannel.RECIPES",
                                                                "testMessage",
                                                                Optional.of("https://assets.example/static/testing/image.png"),
                                                                systemNotificationManager.bringMainActivityIntent)
                    }
                    4 -> {
                        systemNotificationManager
                            .showSimpleTitleMessageNotification(BringPushChannel.SHOPPING,
                                                                "Test BringPushChannel.SHOPPING",
                                                                "testMessage",
                                                                Optional.of("https://assets.example/static/testing/image.png"),
                                                                systemNotificationManager.bringMainActivityIntent)
                    }
                }
            }
            .show()
    }

    /**
     * Ignores a pick equal to the captured country, ignoring case. Otherwise a blank or "none"
     * pick stores an empty string, and any other pick is stored in upper case, so "de" becomes
     * "DE" before the restart.
     */
    private fun setupMockSimCountryListener() {
        findViewById<Spinner>(R.id.spinnerMockSimCountry)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
                // nothing to do
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val newCountry = findViewById<Spinner>(R.id.spinnerMockSimCountry).adapter.getItem(position) as String
                if (newCountry.equals(currentSelectedMockedSimCountry, true)) return

                if (newCountry.isBlankOrNone()) {
                    bringAppSettings.setMockedCountryFromSim("")
                } else {
                    val upperCaseCountry = newCountry.toUpperCase()
                    bringAppSettings.setMockedCountryFromSim(upperCaseCountry)
                }

                triggerRebirth()
            }
        }
    }

    /**
     * True for null, blank, or "none" in any letter case. For example, "None" and "  " both count.
     */
    private fun String?.isBlankOrNone(): Boolean {
        return this == null || this.isBlank() || "none".equals(this, true)
    }

    /**
     * Unlike the other listeners, this one has no change check and no restart. Every selection
     * callback, including the initial one, writes the theme, with "none" stored as "".
     */
    private fun setupForceActivatorListener() {
        findViewById<Spinner>(R.id.spinnerFroceActivators).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val selectedForceActivator = findViewById<Spinner>(R.id.spinnerFroceActivators).adapter.getItem(position) as String
                if (selectedForceActivator.isBlankOrNone()) {
                    bringAppSettings.setForcedActivatorTheme("")
                } else {
                    bringAppSettings.setForcedActivatorTheme(selectedForceActivator)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // nothing to do
            }
        }
    }

    /**
     * The current value is the captured Locale formatted as "language-country", or "none" when
     * absent. The comparison ignores case. A "none" pick is stored as the literal "none" here,
     * while simulateCountry clears with null.
     */
    private fun setupAcceptLanguageListener() {
        findViewById<Spinner>(R.id.spinnerAcceptLanguage)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
                // nothing to do
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val newSelectedAcceptLanguage = acceptLanguageAdapter?.getItem(position)

                val currentAcceptLanguage = if(this@BringDevActivity.currentSelectedAcceptLanguage?.isPresent == true) {
                    this@BringDevActivity.getAcceptHeaderFormattedString(this@BringDevActivity.currentSelectedAcceptLanguage?.get() ?: throw NullPointerException())
                } else {
                    "none"
                }
                if (!currentAcceptLanguage.equals(newSelectedAcceptLanguage, true)) {
                    Timber.i("ACCEPT-LANGUAGE changed: current: $currentAcceptLanguage, new: $newSelectedAcceptLanguage --> trigger rebirth")

                    if (newSelectedAcceptLanguage.isBlankOrNone()) {
                        bringAppSettings.setAcceptLanguage("none")
                    } else {
                        // The pick is parsed with forLanguageTag and formatted again, so "fr-CH"
                        // becomes Locale(fr, CH), which is stored as "fr-CH".
                        val acceptLanguageFormattedString = Locale.forLanguageTag(newSelectedAcceptLanguage).let {
                            this@BringDevActivity.getAcceptHeaderFormattedString(it)
                        }
                        bringAppSettings.setAcceptLanguage(acceptLanguageFormattedString)
                    }

                    this@BringDevActivity.triggerRebirth()
                }
            }
        }
    }

    /**
     * Joins language and country with a hyphen. Locale("de", "AT") gives "de-AT".
     */
    private fun getAcceptHeaderFormattedString(acceptLanguage: Locale): String {
        return acceptLanguage.language + "-" + acceptLanguage.country
    }

    /**
     * Shows a toast right away, waits one second on RxJava's computation scheduler (the
     * Single.timer default), then restarts the process with ProcessPhoenix. Errors are only
     * logged.
     */
    private fun triggerRebirth() {
        addDisposable(Single.just(true)
                          .doOnSuccess { showSuccessToast(this, "App restarting") }
                          .flatMap { Single.timer(1, TimeUnit.SECONDS) }
                          .subscribe(
                              {
                                  ProcessPhoenix.triggerRebirth(this@BringDevActivity)
                              },
                              { Timber.e(it) }
                                     ))
    }

    /**
     * A different endpoint starts a full factory reset without waiting for it to finish, stores
     * the new endpoint, and restarts. Re-picking the endpoint captured at startup does nothing.
     */
    private fun setupEndpointListener() {
        findViewById<Spinner>(R.id.spinnerNetworkEndpoint).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The adapter item is cast to a nullable endpoint, so a missing adapter yields
                // null, which differs from a non-null current endpoint.
                val selectedEndPoint = adapter?.getItem(position) as BringEndpoints?

                if (this@BringDevActivity.currentSelectedEndPoint != selectedEndPoint) {
                    Timber.i("ENDPOINT changed: current: %s, new: %s --> trigger rebirth", currentSelectedEndPoint, selectedEndPoint)
                    factoryResetManager.resetEverything().subscribe()
                    bringAppSettings.setAPIEndpoint(selectedEndPoint)
                    Timber.w("apiEndpoint changed --> trigger rebirth")
                    triggerRebirth()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // nothing to do
            }
        }
    }

    /**
     * The item index picks the intro mode in label order. The Offers intro gets a customEndIntent
     * deep link, and item 7 gets a configUrl. Any other index falls back to INVALID.
     */
    private fun showIntro() {
        MaterialDialog.Builder(this)
            .items(listOf("Intro", "Release", "Pantry", "Offers", "Connect", "Partner shop", "Wallet", "ItemDetails (config)"))
            .itemsCallback { _, _, which, _ ->
                val introIntent = when (which) {
                    0 -> BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.INTRO_TUTORIAL)
                    1 -> BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.RELEASE_NOTES)
                    2 -> BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.INTRO_PANTRY)
                    3 -> {
                        val intro = BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.INTRO_OFFERS)
                        intro.putExtra("customEndIntent", Intent(Intent.ACTION_VIEW, Uri.parse("app://deeplink.example/view/offers")))
                        intro
                    }
                    4 -> BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.INTRO_CONNECT)
                    5 -> BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.INTRO_BRACK)
                    6 -> BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.INTRO_WALLET)
                    7 -> {
                        val intro = BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.CUSTOM_INTRO_WITH_CONFIGURATION)
                        intro.putExtra("configUrl", "https://assets.example/static/introConfigs/itemDetails/configuration.json")
                        intro
                    }
                    else -> BringIntroActivity.getIntroIntent(this@BringDevActivity, BringIntroActivity.IntroMode.INVALID)
                }

                startActivity(introIntent)
            }
            .autoDismiss(true)
            .cancelable(true)
            .show()
    }

    /**
     * Sets the last-dismissal run to the current coach use count, deletes the local messages, then
     * syncs to fetch them again. Sync errors are only logged.
     */
    private fun resetShownMessages() {
        bringUserSettings.setRunOfLastMessageDismissal(bringUserSettings.getCoachUseCount())
        localMessageStore.deleteAll()
        addDisposable(localMessageStore.sync()
                          .subscribe({ }, { Timber.e(it) }))
    }

    /**
     * Opens the screen that shows the current user settings.
     */
    private fun onStartCurrentSettings() {
        startActivity(Intent(this, BringCurrentUserSettings::class.java))
    }

    /**
     * Edits the "user-data" preferences directly, removing the shown-coachmarks and coach use
     * count keys. commit writes synchronously on the calling thread.
     */
    private fun resetShownCoachmarks() {
        getSharedPreferences("user-data", Context.MODE_PRIVATE).edit()
            .remove(PreferenceKey.SHOWN_COACH_MARKS_KEY.key())
            .remove(PreferenceKey.BRING_COACH_USE_COUNT.key())
            .commit()
    }

    /**
     * Delegates to BringUserSettings to reset the list activator state.
     */
    private fun resetShownlistActivators() {
        bringUserSettings.resetListActivatorSettings()
    }

    /**
     * Shows the product intro dialog, filled by the sample from createBellBrisket, under an empty
     * fragment tag.
     */
    private fun showProductIntro() {
        BringAdProductIntroDialogFragment.newInstance(BringAdProductIntroProvider.createBellBrisket())
            .show(this@BringDevActivity.supportFragmentManager, "")
    }
}
