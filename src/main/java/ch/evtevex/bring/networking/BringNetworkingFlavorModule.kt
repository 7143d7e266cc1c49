package ch.evtevex.bring.networking

import ch.evtevex.bring.networking.okhttp.BringOkHttpTimeouts

import dagger.Module
import dagger.Provides

/**
 * The production build keeps the default timeouts of the basic client.
 */
@Module
object BringNetworkingFlavorModule {

    @Provides
    @JvmStatic
    fun providesOkHttpTimouts(): BringOkHttpTimeouts = BringOkHttpTimeouts()
}
