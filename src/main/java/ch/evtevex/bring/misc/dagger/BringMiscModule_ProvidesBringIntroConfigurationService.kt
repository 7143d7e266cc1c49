/*
 * Supplies the intro configuration service to Dagger: each get() asks the Retrofit interface
 * factory for a fresh RetrofitBringIntroConfigurationService and wraps it in
 * BringIntroConfigurationService, so nothing is cached here.
 */
package ch.evtevex.bring.misc.dagger

import ch.evtevex.bring.misc.intro.rest.BringIntroConfigurationService
import ch.evtevex.bring.misc.intro.rest.RetrofitBringIntroConfigurationService
import dagger.internal.Factory

class `BringMiscModule_ProvidesBringIntroConfigurationService$Bring_Misc_bringProductionUploadFactory`(
    @JvmField val retrofitServiceProvider: `BringMiscModule_ProvidesRetrofitBringIntroConfiguration$Bring_Misc_bringProductionUploadFactory`) : Factory<BringIntroConfigurationService> {
    override fun get(): BringIntroConfigurationService {
        val service: RetrofitBringIntroConfigurationService = retrofitServiceProvider.get()
        return BringIntroConfigurationService(service)
    }

}
