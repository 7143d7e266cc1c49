/*
 * Holds the Retrofit shopper DNA client that ShopperDNAModelRequest calls through rest.
 */
package ch.evtevex.bring.prediction.shopperdna.rest

import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.RetrofitBringShopperDNAService

import javax.inject.Inject

class BringShopperDNAService @Inject constructor(val rest: RetrofitBringShopperDNAService)
