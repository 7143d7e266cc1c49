/*
 * Singleton that stores the injected Retrofit service privately and exposes no members of its own.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectReweService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringConnectReweService @Inject constructor(private val reweService: RetrofitBringConnectReweService)
