/*
 * Builds a BringFavouritesService from the Retrofit favourites service and the user settings.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.bring.bringoffers.service.BringFavouritesService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService

import dagger.internal.Factory
import dagger.internal.Provider

class BringOffersModule_ProvidesOffersFavouriteServiceFactory(
    val bringRetrofitFavouritesServiceProvider: Provider<RetrofitFavouritesService>,
    val userSettingsProvider: Provider<BringUserSettings>) : Factory<BringFavouritesService> {

    override fun get(): BringFavouritesService {
        val retrofitFavouritesService = bringRetrofitFavouritesServiceProvider.get()
        val userSettings = userSettingsProvider.get()
        // A new service object is made on every call to get(). Any caching of it is left to the
        // component that uses this factory.
        val favouriteService = BringFavouritesService(retrofitFavouritesService, userSettings)
        return favouriteService
    }
}
