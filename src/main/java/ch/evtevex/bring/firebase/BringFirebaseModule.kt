package ch.evtevex.bring.firebase

import ch.evtevex.bring.R
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.firebase.rest.retrofit.service.RetrofitBringDeeplinkService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import org.joda.time.Hours
import retrofit2.Retrofit
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Firebase bindings, written from the checked-in `BringFirebaseModule_Provides*Factory` classes.
 * BringCrashReporting has an @Inject constructor and needs no provider here.
 */
@Module
object BringFirebaseModule {

    @JvmStatic
    @Provides
    fun providesFirebaseRemoteConfig(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()

    @JvmStatic
    @Provides
    fun providesRetrofitBringDeeplinkService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringDeeplinkService =
        retrofit.create(RetrofitBringDeeplinkService::class.java)

    /**
     * Singleton, so the settings and defaults below are applied only once per component. Values
     * are fetched at most every 48 hours; in between the cached ones are served.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providesBringRemoteConfiguration(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        crashReporting: BringCrashReporting,
        remoteConfigOverrides: Provider<BringRemoteConfigOverrides>,
    ): BringRemoteConfiguration {
        val minimumFetchInterval = Hours.hours(48).toStandardSeconds().seconds.toLong()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            .build()
        // Both calls return Tasks that are not awaited, so they may still be pending when the
        // configuration is returned.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return BringRemoteConfiguration(firebaseRemoteConfig, crashReporting, remoteConfigOverrides)
    }
}
