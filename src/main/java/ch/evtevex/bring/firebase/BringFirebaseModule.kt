package ch.evtevex.bring.firebase

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.crash.BringFirebaseCrash
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import retrofit2.Retrofit
import javax.inject.Provider
import javax.inject.Singleton

object BringFirebaseModule {

    @JvmStatic
    fun providesFirebaseRemoteConfig(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun providesRetrofitBringDeeplinkService(retrofit: Retrofit): RetrofitBringDeeplinkService =
        retrofit.create(RetrofitBringDeeplinkService::class.java)

    /**
     * Singleton, so the settings and defaults below are applied only once per component.
     */
    @JvmStatic
    @Singleton
    fun providesBringRemoteConfiguration(
        cacheExpirationSeconds: Long,
        firebaseRemoteConfig: FirebaseRemoteConfig,
        crashReporting: BringCrashReporting,
        remoteConfigOverrides: Provider<BringRemoteConfigOverrides>,
    ): BringRemoteConfiguration {
        // The minimum interval between network fetches. For example, 3600 allows at most one fetch
        // per hour, with cached values served in between.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpirationSeconds)
            .build()
        // Both calls return Tasks that are not awaited, so they may still be pending when the
        // configuration is returned.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return BringRemoteConfiguration(firebaseRemoteConfig, crashReporting, remoteConfigOverrides)
    }

    @JvmStatic
    fun providesBringCrashReporing(bringFirebaseCrash: BringFirebaseCrash): BringCrashReporting =
        BringCrashReporting(bringFirebaseCrash)
}
