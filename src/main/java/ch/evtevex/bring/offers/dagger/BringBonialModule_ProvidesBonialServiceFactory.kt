package ch.evtevex.bring.offers.dagger

import ch.evtevex.bring.location.BringUserLocationManager
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialContentService
import ch.evtevex.bring.offers.rest.service.BringBonialService
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated("dagger.internal.codegen.ComponentProcessor", comments = "https://dagger.dev")
class BringBonialModule_ProvidesBonialServiceFactory(restBonialContentServiceProvider: Provider<RetrofitBonialContentService>, userLocationManagerProvider: Provider<BringUserLocationManager>, offersImplementationDeciderProvider: Provider<BringOffersImplementationDecider>) : Factory<BringBonialService> {
  private val restBonialContentServiceProvider: Provider<RetrofitBonialContentService>

  private val userLocationManagerProvider: Provider<BringUserLocationManager>

  private val offersImplementationDeciderProvider: Provider<BringOffersImplementationDecider>

  override fun get(): BringBonialService {
    val restBonialContentService = restBonialContentServiceProvider.get()
    val userLocationManager = userLocationManagerProvider.get()
    // the decider is resolved but not passed to the service
    offersImplementationDeciderProvider.get()
    return BringBonialService(restBonialContentService, "bonial-fr", userLocationManager,
        BringServerLocation(48.8580171, 2.2937947, 5.0, "mock"))
  }

  init {
    this.restBonialContentServiceProvider = restBonialContentServiceProvider
    this.userLocationManagerProvider = userLocationManagerProvider
    this.offersImplementationDeciderProvider = offersImplementationDeciderProvider
  }
}
