/*
 * One class backs two bindings. With classId 0 it reads max_items_in_recently from remote config
 * as an Int. With any other classId it treats the same provider's result as a Retrofit and creates
 * RetrofitBringShopperDNAService from it.
 */
package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.RetrofitBringShopperDNAService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

/**
 * The provider is untyped, and each branch casts its result. A provider that returns the wrong
 * type for the chosen classId fails with ClassCastException.
 */
class BringCoreModule_ProvidesMaximumItemsInRecentlyFactory(
  @JvmField val remoteConfigurationProvider: Provider<*>,
  @JvmField val classId: Int,
) : Factory<Any?> {
  // One class serves two providers, selected by classId
  override fun get(): Any? {
    return when (classId) {
      0 -> get0()
      else -> get1()
    }}

  private fun get0(): Int {
    val remoteConfiguration = remoteConfigurationProvider.get() as BringRemoteConfiguration
    // toInt keeps only the low 32 bits of the Long, so 2147483648 becomes -2147483648.
    return remoteConfiguration.getLongFromRemoteConfig("max_items_in_recently").toInt()
  }

  private fun get1(): RetrofitBringShopperDNAService {
    val predictionRetrofit = remoteConfigurationProvider.get() as Retrofit
    return Preconditions.checkNotNullFromProvides(predictionRetrofit.create(RetrofitBringShopperDNAService::class.java))
  }
}
