/*
 * Provides the production endpoints as the single API endpoint set, and an empty map of
 * development endpoint sets.
 */
package ch.evtevex.bring

import ch.evtevex.bring.networking.retrofit.BringEndpoints

import javax.inject.Singleton

object BringLibFlavorModule {

  @Singleton
  @JvmStatic
  fun providesBringAPIEndpoint(): BringEndpoints = production()

  @Singleton
  @JvmStatic
  fun providesDevelopmentEndpoints(): Map<String, BringEndpoints> = emptyMap()
}
