/*
 * Creates a fresh logging interceptor on each get(), set to log whole bodies when REST logging is
 * enabled and to log nothing otherwise.
 */
package ch.evtevex.bring.networking.okhttp

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import dagger.internal.Factory
import dagger.internal.Provider

class BringOkHttpModule_ProvidesLoggingInterceptorFactory(@JvmField val restLoggingEnabledProvider: Provider<Boolean>) :
    Factory<Any> {
    override fun get(): Any {
        // The flag is read once per get(), and an interceptor already built keeps its level.
        val restLoggingEnabled: Boolean = restLoggingEnabledProvider.get()
        val loggingInterceptor = BringHttpLoggingInterceptor()
        loggingInterceptor.level = if (restLoggingEnabled) {
            BringHttpLoggingInterceptor.Level.BODY
        } else {
            BringHttpLoggingInterceptor.Level.NONE
        }
        return loggingInterceptor
    }
}
