/*
 * Builds the account-based API token store. Each get call pulls the application, user settings and
 * crash reporting from their providers, logs a line, and constructs a new
 * LocalAccountApiTokenStore with the fixed "ch.evtevex.bring" string.
 */
package ch.evtevex.bring.security.dagger

import android.app.Application
import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesUserSettingsFactory
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.security.TokenSettings
import ch.evtevex.common.security.store.LocalAccountApiTokenStore
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import timber.log.Timber

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "RAW_TYPE_CAST",
    "UNCHECKED_CAST"
)
/**
 * The providers are typed as concrete generated factories, so only those classes can be passed in.
 */
public class `BringSecurityModule_ProvidesBringLocalApiTokenStore$Bring_Security_bringProductionUploadFactory`(
    @JvmField val contextProvider: InstanceFactory<Application>,
    @JvmField val tokenSettingsProvider: BringSecurityModule_ProvidesUserAccountSettingsFactory,
    @JvmField val userSettingsProvider: BringLibModule_ProvidesUserSettingsFactory,
    @JvmField val crashReportingProvider: BringFirebaseModule_ProvidesBringCrashReporingFactory
) : Factory<LocalAccountApiTokenStore> {
    public override fun `get`(): LocalAccountApiTokenStore {
        val application = contextProvider.`get`()
        // Token settings are resolved but not needed by the store.
        tokenSettingsProvider.`get`() as TokenSettings
        // The provider result is cast, so a provider that returns another type fails here with a
        // ClassCastException.
        val userSettings = userSettingsProvider.`get`() as UserSettings
        val crashReporting = crashReportingProvider.`get`() as BringCrashReporting
        Timber.i("returning android account based api token store")
        // The store takes crash reporting before user settings, which is the reverse of the order
        // they are fetched above.
        return LocalAccountApiTokenStore(application, crashReporting, userSettings, "ch.evtevex.bring")
    }
}
