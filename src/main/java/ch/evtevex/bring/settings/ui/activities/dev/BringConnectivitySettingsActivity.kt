package ch.evtevex.bring.settings.ui.activities.dev

import android.content.Intent
import android.os.Bundle
import android.view.View

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.settings.databinding.ActivityDevConnectivitySettingsBinding
import ch.evtevex.bring.settings.ui.user.BringEmailSendActivity
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.InsetApplyMode

import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges

import javax.inject.Inject

/**
 * Developer screen that mirrors stored debug preferences in switches and writes them back when the
 * user toggles them; switch states are loaded in onCreate and listeners are attached in onStart.
 */
class BringConnectivitySettingsActivity : BringBaseActivity() {

    /**
     * Inflated on first access, which happens in onCreate's setContentView; the unsynchronized
     * lazy mode relies on the binding being touched only from the main thread.
     */
    val viewBinding: ActivityDevConnectivitySettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDevConnectivitySettingsBinding.inflate(layoutInflater)
    }

    @Inject
    internal lateinit var bringPhoenix: BringPhoenix

    @Inject
    internal lateinit var developmentEndpoints: MutableMap<String, BringEndpoints>

    @Inject
    internal lateinit var appSettings: AppSettings

    override val screenTrackingName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)
        setDefaultToolbar()

        // Each switch starts from its stored preference, falling back to the given default when
        // the key has never been written.
        viewBinding.swDropRequests.isChecked = appSettings.preferenceHelper
            .readBooleanPreference("dev-sync-dropped-requests-enabled", false)
        viewBinding.swDelayRequests.isChecked = appSettings.preferenceHelper
            .readBooleanPreference("dev-sync-bad-connection-enabled", false)
        viewBinding.swRecordRequests.isChecked = appSettings.preferenceHelper
            .readBooleanPreference("dev-record-requests-enabled", false)
        viewBinding.swDisableLogging.isChecked = appSettings.preferenceHelper
            .readBooleanPreference("dev-http-logging-enabled", true)
        viewBinding.swEnableFileLogging.isChecked = appSettings.preferenceHelper
            .readBooleanPreference("dev-file-logging-enabled", false)
        viewBinding.swHttpCacheEnabled.isChecked = !appSettings.preferenceHelper
            .readBooleanPreference("dev-http-cache-disabled", false)

        viewBinding.swHttpPicassoDebuggingEnabled.isChecked = appSettings.preferenceHelper
            .readBooleanPreference("dev-picasso-debugging-enabled", true)

        // The endpoint configuration section is always hidden on this screen.
        viewBinding.endpointsConfig.visibility = View.GONE

        // Apply system insets
        viewBinding.appbar.toolbar.applySystemInset(this)
        viewBinding.clSettings.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    // Persists every user toggle and restarts the app so the setting takes effect
    fun addCheckedChange(switchView: SwitchMaterial, update: (Boolean) -> Unit) {
        // checkedChanges emits the current state on subscription; skipInitialValue drops that
        // emission, so attaching listeners does not rewrite preferences or call triggerRebirth.
        addDisposable(switchView.checkedChanges()
            .skipInitialValue()
            .doOnNext {
                // The preference is written before triggerRebirth runs, so the new value is
                // already stored when that call executes.
                update(it)
                bringPhoenix.triggerRebirth(this@BringConnectivitySettingsActivity, viewBinding.clDevSettings, false)
            }
            .subscribe())
    }

    /**
     * Listeners are attached here, after onCreate has set the initial states, so those
     * programmatic assignments never reach the update lambdas.
     */
    override fun onStart() {
        super.onStart()

        // Stores the inverse of the switch, e.g. switching the cache on writes false to
        // "dev-http-cache-disabled".
        addCheckedChange(viewBinding.swHttpCacheEnabled) { appSettings.preferenceHelper.writeBooleanPreference("dev-http-cache-disabled", !it) }

        addCheckedChange(viewBinding.swHttpPicassoDebuggingEnabled) { appSettings.preferenceHelper.writeBooleanPreference("dev-picasso-debugging-enabled", it) }

        addCheckedChange(viewBinding.swDropRequests) { appSettings.preferenceHelper.writeBooleanPreference("dev-sync-dropped-requests-enabled", it) }
        addCheckedChange(viewBinding.swDelayRequests) { appSettings.preferenceHelper.writeBooleanPreference("dev-sync-bad-connection-enabled", it) }
        addCheckedChange(viewBinding.swRecordRequests) { appSettings.preferenceHelper.writeBooleanPreference("dev-record-requests-enabled", it) }

        addCheckedChange(viewBinding.swDisableLogging) { appSettings.preferenceHelper.writeBooleanPreference("dev-http-logging-enabled", it) }
        addCheckedChange(viewBinding.swEnableFileLogging) { appSettings.preferenceHelper.writeBooleanPreference("dev-file-logging-enabled", it) }

        // Each click opens the email send screen with the "type" extra set to "debug".
        addDisposable(viewBinding.btnSendLogFile.clicks().doOnNext {
            startActivity(
                Intent(this@BringConnectivitySettingsActivity, BringEmailSendActivity::class.java).apply {
                    putExtra("type", "debug")
                }
            )
        }.subscribe())
    }
}
