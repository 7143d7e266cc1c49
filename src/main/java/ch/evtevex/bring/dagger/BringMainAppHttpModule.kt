/*
 * Supplies the main app's bindings for the HTTP layer: the handler called when authorization
 * fails, and constants that identify the client type, the account type and the application. None
 * of these providers is scoped, so each injection builds its value again.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.lib.rest.okhttp.BringAuthorizationFailedHandler
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.BringAndroidClientType

import dagger.Module
import dagger.Provides

import javax.inject.Named

import timber.log.Timber

@Module
object BringMainAppHttpModule {
    @Provides
    @JvmStatic
    fun providesBringAuthorizationFailedHandler(): BringAuthorizationFailedHandler {
        // A new anonymous handler is built on each injection, and neither callback keeps any
        // state.
        return object : BringAuthorizationFailedHandler {
            override fun authorizationFailed() {
                // Each failure callback only writes an error log through Timber; no logout or
                // other action follows.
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
     * The account type of the app's Android accounts, which hold the API tokens.
     */
    @Provides
    @JvmStatic
    @Named("accountManagerAccountType")
    fun providesAccountManagerType(): String = "ch.evtevex.bring"

    /**
     * The application the Bring headers announce.
     */
    @Provides
    @JvmStatic
    fun providesAndroidApplicationType(): AndroidApplicationType = AndroidApplicationType.BRING
}
