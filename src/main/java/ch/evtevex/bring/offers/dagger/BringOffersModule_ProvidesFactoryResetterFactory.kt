package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.offers.repository.BringLocalOffersStore
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
        value = ["dagger.internal.codegen.ComponentProcessor"],
        comments = "https://dagger.dev"
)
class BringOffersModule_ProvidesFactoryResetterFactory(@JvmField val localStoreProvider: Provider<BringLocalOffersStore>) : Factory<BringLocalOffersStore> {
    override fun get(): BringLocalOffersStore {
        return localStoreProvider.get()
    }
}
