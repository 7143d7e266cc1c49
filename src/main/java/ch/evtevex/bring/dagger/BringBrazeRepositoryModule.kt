package ch.evtevex.bring.dagger

import android.content.Context

import ch.evtevex.bring.R
import ch.evtevex.bring.core.braze.BrazeConfiguration
import ch.evtevex.common.braze.data.BrazeRepository
import ch.evtevex.common.braze.data.BrazeRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Braze for the app: the repository that logs custom events, and the API key and endpoint from
 * the app's string resources.
 */
@Module
abstract class BringBrazeRepositoryModule {

    @Binds
    abstract fun bindBrazeRepository(brazeRepository: BrazeRepositoryImpl): BrazeRepository

    companion object {
        @Provides
        @JvmStatic
        fun provideBrazeConfiguration(context: Context): BrazeConfiguration {
            val brazeApiKey = context.getString(R.string.bring_braze_api_key)
            val customEndpoint = context.getString(R.string.com_braze_custom_endpoint)
            return BrazeConfiguration(brazeApiKey, customEndpoint)
        }
    }
}
