package ch.evtevex.bring.dagger

import ch.evtevex.bring.lib.rest.okhttp.BringAuthorizationFailedHandler
import ch.evtevex.bring.networking.okhttp.headers.BringAndroidClientType

import dagger.Module
import dagger.Provides

import timber.log.Timber

@Module
object BringMainAppHttpModule {
    /**
     * Both callbacks only log an error; no logout or token reset happens here.
     */
    @Provides
    @JvmStatic
    fun providesBringAuthorizationFailedHandler(): BringAuthorizationFailedHandler {
        return object : BringAuthorizationFailedHandler {
            override fun authorizationFailed() {
                Timber.e("authorization failed --> in phase 2 we would perform a logout")
            }

            override fun authroizationFailedDueToInvalidRefreshToken() {
                Timber.e("authorization failed due to an invalid refresh token --> in phase 2 we would perform a logout")
            }
        }
    }

    /**
     * The client type for HTTP requests.
     */
    @Provides
    @JvmStatic
    fun providesBringAndroidClientType(): BringAndroidClientType = BringAndroidClientType.MAIN_APP

    /**
     * This is an unqualified String. Where this module is combined with BringApplicationModule, it
     * supplies both accountType and clientInstanceId.
     */
    @Provides
    @JvmStatic
    fun providesAccountManagerType(): String = "ch.evtevex.bring"
}
