package ch.evtevex.bring.security.dagger

import android.app.Application
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.security.BringTokenSettings
import ch.evtevex.bring.security.account.BringAuthenticationManager
import ch.evtevex.bring.security.account.rest.BringTokenAuthorizationProvider
import ch.evtevex.bring.security.account.rest.RetrofitBringAuthService
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.security.AuthenticationManager
import ch.evtevex.common.security.TokenSettings
import ch.evtevex.common.security.store.LocalAccountApiTokenStore
import ch.evtevex.common.security.store.LocalApiTokenStore
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Bindings of the API token handling, written from the checked-in
 * `BringSecurityModule_Provides*Factory` classes (production flavour: the tokens live in the
 * Android account of the app).
 */
@Module
object BringSecurityModule {

    @JvmStatic
    @Provides
    fun providesAuthenticationManager(bringAuthenticationManager: BringAuthenticationManager): AuthenticationManager =
        bringAuthenticationManager

    /**
     * The auth endpoints (login, sign-up, token refresh, migration) go through the non-secure
     * client: they run without an access token, and a 401 on them must not start another refresh.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitBringAuthService(@Named("bringNonSecureApiMoshi") retrofit: Retrofit): RetrofitBringAuthService =
        retrofit.create(RetrofitBringAuthService::class.java)

    @JvmStatic
    @Provides
    fun providesUserAccountSettings(tokenSettings: BringTokenSettings): TokenSettings = tokenSettings

    @JvmStatic
    @Provides
    @Singleton
    fun providesBringLocalApiTokenStore(
        application: Application,
        userSettings: UserSettings,
        crashReporting: BringCrashReporting,
    ): LocalApiTokenStore {
        Timber.i("returning android account based api token store")
        return LocalAccountApiTokenStore(application, crashReporting, userSettings, "ch.evtevex.bring")
    }

    /**
     * On unless the remote config kill switch "logout_users_when_tokens_are_invalidated_kill_switch"
     * is set; read again on every check.
     */
    @JvmStatic
    @Provides
    @Named("toggleInvalidTokenHandling")
    fun providesToggleInvalidTokenHandling(remoteConfiguration: BringRemoteConfiguration): BinaryFeatureToggle =
        BinaryFeatureToggle(ToggleInvalidTokenHandling(remoteConfiguration))

    /**
     * The access token header of the secure API clients (networking/okhttp/BringOkHttpModule).
     */
    @JvmStatic
    @Provides
    @IntoSet
    @Named("secureHeaderProviders")
    fun providesTokenAuthorizationHeaderProvider(provider: BringTokenAuthorizationProvider): HeaderProvider = provider
}
