/*
 * Holds the four providers that LocalOffersStore_Factory_Impl reads when it builds a
 * LocalOffersStore; it builds nothing itself and exposes them as public fields.
 */
package ch.evtevex.common.offers.repository;

import ch.evtevex.bring.bringoffers.dagger.BringOffersModule_ProvidesOffersFavouriteServiceFactory;
import ch.evtevex.bring.lib.dagger.BringLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.location.LocationManager;
import ch.evtevex.common.offers.rest.service.OffersFavouritesService;

import dagger.internal.Provider;

public final class LocalOffersStore_Factory {
    public final Provider<OffersFavouritesService> offersFavouritesServiceProvider;
    public final Provider<OffersPreferences> offersPreferencesProvider;
    public final Provider<LocationManager> locationManagerProvider;
    public final Provider<UserSettings> userSettingProvider;



    /**
     * Two parameters are typed as concrete module factory classes, so callers must pass exactly
     * those; storing them in Provider fields compiles only because those classes are Providers of
     * the matching types.
     */
    public LocalOffersStore_Factory(BringOffersModule_ProvidesOffersFavouriteServiceFactory offersFavouriteService, Provider<OffersPreferences> offersPreferences, Provider<LocationManager> locationManager, BringLibModule_ProvidesUserSettingsFactory userSettings) {
        offersFavouritesServiceProvider = offersFavouriteService;
offersPreferencesProvider = offersPreferences;
locationManagerProvider = locationManager;
userSettingProvider = userSettings;
        
    }

}
