/*
 * Dagger factory for the Moshi instance. It adds the injected adapter factories first, then the
 * DateTime and raw-JSON adapters, and the reflective Kotlin factory last.
 */
package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.SetFactory

class BringMoshiModule_ProvidesMoshiFactory(private val adaptersProvider: SetFactory<JsonAdapter.Factory>) :
    Factory<Moshi> {
    override fun get(): Moshi {
        val moshi = Moshi.Builder()
        adaptersProvider.get()
            .forEach { factory: JsonAdapter.Factory ->
                moshi.add(factory)
            }
        // Moshi tries adapters in the order they were added, so an injected factory wins over
        // these for the same type.
        moshi.add(DateTimeAdapter())
        moshi.add(RawJsonAdapter())
        return Preconditions.checkNotNullFromProvides(moshi.buildWithBaseAdapters())
    }
}
