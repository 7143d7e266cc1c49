/*
 * Assembles a BringLocationManager from seven dependencies: the Android context, the device REST
 * service, stored location preferences, the location provider, a fallback location,
 * change-zip-code preferences and the change-zip-code feature toggle. The constructor only stores
 * the providers. Nothing is resolved until get(), which pulls one value from each provider and
 * passes them by position. The fallback location comes from a concrete module factory rather than
 * a typed provider, so its result needs a cast.
 */
package ch.evtevex.bring.location;

import android.content.Context;

import ch.evtevex.bring.location.persistence.BringLocationPreferences;
import ch.evtevex.bring.location.rest.service.BringDeviceService;
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences;
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle;
import ch.evtevex.common.location.dagger.LocationModule_ProvidesFallbackLocationFactory;
import ch.evtevex.common.location.model.FallbackLocation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocationManager_Factory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<BringDeviceService> deviceServiceProvider;
    public final Provider<BringLocationPreferences> locationPreferencesProvider;
    public final Provider<BringLocationProvider> locationProvider;
    /**
     * Held as the concrete LocationModule_ProvidesFallbackLocationFactory, whose get() returns an
     * untyped value; get() below casts it to FallbackLocation.
     */
    public final LocationModule_ProvidesFallbackLocationFactory fallbackLocationProvider;
    public final Provider<ChangeZipCodePreferences> changeZipCodePreferencesProvider;
    public final Provider<BringChangeZipCodeLocationToggle> changeZipCodeLocationToggleProvider;

    public BringLocationManager_Factory(Provider<Context> contextProvider,
            Provider<BringDeviceService> deviceServiceProvider,
            Provider<BringLocationPreferences> locationPreferencesProvider,
            Provider<BringLocationProvider> locationProvider,
            LocationModule_ProvidesFallbackLocationFactory fallbackLocationProvider,
            Provider<ChangeZipCodePreferences> changeZipCodePreferencesProvider,
            Provider<BringChangeZipCodeLocationToggle> changeZipCodeLocationToggleProvider) {
        this.contextProvider = contextProvider;
        this.deviceServiceProvider = deviceServiceProvider;
        this.locationPreferencesProvider = locationPreferencesProvider;
        this.locationProvider = locationProvider;
        this.fallbackLocationProvider = fallbackLocationProvider;
        this.changeZipCodePreferencesProvider = changeZipCodePreferencesProvider;
        this.changeZipCodeLocationToggleProvider = changeZipCodeLocationToggleProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in constructor
     * order. Any side effect or failure of an earlier provider therefore happens before the later
     * ones are asked.
     */
    @Override public Object get() {
        return new BringLocationManager(contextProvider.get(), deviceServiceProvider.get(), locationPreferencesProvider.get(),
                locationProvider.get(), (FallbackLocation) fallbackLocationProvider.get(), changeZipCodePreferencesProvider.get(),
                changeZipCodeLocationToggleProvider.get());
    }
}
