/*
 * Follows the same two-way pattern as the recently factory. classId 0 creates
 * RetrofitBringCatalogExtensionService and any other value creates RetrofitBringStatisticsService,
 * each from the Retrofit the provider returns.
 */
package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.catalogextension.rest.retrofit.RetrofitBringCatalogExtensionService
import ch.evtevex.bring.prediction.pantry.rest.retrofit.service.RetrofitBringStatisticsService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

class BringCoreModule_ProvidesRetrofitBringCatalogExtensionServiceFactory(
  @JvmField val retrofitProvider: Provider<*>,
  @JvmField val classId: Int,
) : Factory<Any?> {
  // One class serves two providers, selected by classId
  override fun get(): Any? {
    return when (classId) {
      // Only 0 selects the catalog extension service; 1, -1 or 7 all fall through to get1.
      0 -> get0()
      else -> get1()
    }}

  private fun get0(): RetrofitBringCatalogExtensionService {
    // The cast throws ClassCastException if the provider yields something other than a Retrofit.
    // checkNotNullFromProvides then throws only if create returned null.
    val retrofit = retrofitProvider.get() as Retrofit
    return Preconditions.checkNotNullFromProvides(retrofit.create(RetrofitBringCatalogExtensionService::class.java))
  }

  private fun get1(): RetrofitBringStatisticsService {
    val retrofit = retrofitProvider.get() as Retrofit
    return Preconditions.checkNotNullFromProvides(retrofit.create(RetrofitBringStatisticsService::class.java))
  }
}
