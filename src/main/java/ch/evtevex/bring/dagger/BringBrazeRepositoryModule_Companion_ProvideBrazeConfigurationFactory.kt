/*
 * Reads the Braze API key and the custom endpoint from string resources of the Context the
 * provider returns. It wraps both, key first, in a new BrazeConfiguration on every get() call.
 */
package ch.evtevex.bring.dagger

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.core.braze.BrazeConfiguration
import dagger.internal.Factory
import dagger.internal.Provider

class BringBrazeRepositoryModule_Companion_ProvideBrazeConfigurationFactory(
    @JvmField val contextProvider: Provider<Context>
) : Factory<BrazeConfiguration> {
    override fun get(): BrazeConfiguration {
        val context = contextProvider.get()
        val brazeApiKey = context.getString(R.string.bring_braze_api_key)
        val customEndpoint = context.getString(R.string.com_braze_custom_endpoint)
        return BrazeConfiguration(brazeApiKey, customEndpoint)
    }
}
