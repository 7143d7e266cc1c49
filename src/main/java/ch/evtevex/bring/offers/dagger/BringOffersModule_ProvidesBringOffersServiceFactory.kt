package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
        value = ["dagger.internal.codegen.ComponentProcessor"],
        comments = "https://dagger.dev"
)
class BringOffersModule_ProvidesBringOffersServiceFactory(
        @JvmField val offersImplementationDeciderProvider: Provider<BringOffersImplementationDecider>,
        @JvmField val offeristaServiceProvider: Provider<BringOfferistaService>,
        @JvmField val bonialServiceProvider: Provider<BringBonialService>) : Factory<BringOffersPartnerService?> {
    override fun get(): BringOffersPartnerService? {
        val offersImplementationDecider = offersImplementationDeciderProvider.get()
        val offeristaService = DoubleCheck.lazy(offeristaServiceProvider)
        val bonialService = DoubleCheck.lazy(bonialServiceProvider)
        // Only the service of the active offers partner is created
        val service: BringOffersPartnerService = when (offersImplementationDecider.offersApi.implementation) {
            BringOffersImplementationDecider.Implementation.OFFERISTA -> offeristaService.get()
            BringOffersImplementationDecider.Implementation.BONIAL -> bonialService.get()
            else -> BringOffersPartnerService.Noop
        }
        return service
    }
}
