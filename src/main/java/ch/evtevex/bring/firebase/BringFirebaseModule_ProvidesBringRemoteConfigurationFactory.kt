/*
 * Builds a BringRemoteConfiguration around the shared FirebaseRemoteConfig instance. It first sets
 * a 48-hour minimum fetch interval and in-app defaults from an XML resource. It then wraps the
 * instance together with crash reporting and the remote config overrides factory.
 */
package ch.evtevex.bring.firebase

import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.common.lib.dagger.CommonLibModule_ProvidesRemoteConfigOverridesFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.internal.Factory
import dagger.internal.Preconditions
import org.joda.time.Hours

class BringFirebaseModule_ProvidesBringRemoteConfigurationFactory(@JvmField val crashReportingProvider: BringFirebaseModule_ProvidesBringCrashReporingFactory, @JvmField val remoteConfigOverridesProvider: CommonLibModule_ProvidesRemoteConfigOverridesFactory) : Factory<BringRemoteConfiguration> {
  override fun get(): BringRemoteConfiguration {
    // 48 hours is 48 × 3600 = 172800 seconds, the unit that setMinimumFetchIntervalInSeconds
    // expects.
    val minimumFetchInterval = Hours.hours(48).toStandardSeconds().seconds.toLong()
    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    Preconditions.checkNotNullFromProvides(firebaseRemoteConfig)
    // The cast holds only if the crash reporting factory was built with classId 0; otherwise get()
    // returns a tracker and this line throws.
    val crashReporting = crashReportingProvider.get() as BringCrashReporting
    val configSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
        .build()
    // Neither asynchronous task is awaited, so the configuration is returned before the settings
    // and defaults may have been applied.
    firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    // The overrides factory itself is passed on, not a value obtained from it.
    return BringRemoteConfiguration(firebaseRemoteConfig, crashReporting, remoteConfigOverridesProvider)
  }
}
