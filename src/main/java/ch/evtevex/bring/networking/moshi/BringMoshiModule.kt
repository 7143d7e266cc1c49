package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds

import javax.inject.Singleton

/**
 * The Moshi of the Bring APIs: the JSON adapter factories the modules contribute into
 * Set<JsonAdapter.Factory>, then the date time and raw JSON adapters, then the reflective
 * Kotlin adapter as the last resort.
 */
@Module(includes = [BringMoshiModule.Declarations::class])
object BringMoshiModule {

    /**
     * The adapter set may stay empty.
     */
    @Module
    interface Declarations {
        @Multibinds
        fun adapterFactories(): Set<JsonAdapter.Factory>
    }

    @Provides
    @Singleton
    @JvmStatic
    fun providesMoshi(adapters: Set<@JvmSuppressWildcards JsonAdapter.Factory>): Moshi {
        val moshi = Moshi.Builder()
        adapters.forEach { factory -> moshi.add(factory) }
        moshi.add(DateTimeAdapter())
        moshi.add(RawJsonAdapter())
        return moshi.buildWithBaseAdapters()
    }
}
