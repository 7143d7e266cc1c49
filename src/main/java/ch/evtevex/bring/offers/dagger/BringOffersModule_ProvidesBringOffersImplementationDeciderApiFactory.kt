package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import dagger.internal.Factory
import java.util.Objects
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
        value = ["dagger.internal.codegen.ComponentProcessor"],
        comments = "https://dagger.dev"
)
class BringOffersModule_ProvidesBringOffersImplementationDeciderApiFactory(@JvmField val offersImplementationDeciderProvider: Provider<BringOffersImplementationDecider>) : Factory<BringOffersImplementationDecider.OffersAPI> {
    override fun get(): BringOffersImplementationDecider.OffersAPI {
        val offersImplementationDecider = offersImplementationDeciderProvider.get()
        val offersApi = offersImplementationDecider.offersApi
        Objects.requireNonNull(offersApi, "Cannot return null from a non-@Nullable @Provides method")
        return offersApi
    }
}
