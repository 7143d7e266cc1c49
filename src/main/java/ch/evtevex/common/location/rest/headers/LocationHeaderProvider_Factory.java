/*
 * Builds a LocationHeaderProvider from the LocationProvider supplied when get() runs, with a new
 * header provider on each call.
 */
package ch.evtevex.common.location.rest.headers;

import ch.evtevex.common.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationHeaderProvider_Factory implements Factory {
    public final Provider<LocationProvider> locationManagerProvider;

    public LocationHeaderProvider_Factory(Provider<LocationProvider> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    public final Object get() {
        // The dependency is requested on each call, not at construction, so this factory can be
        // created before a LocationProvider exists.
        return new LocationHeaderProvider(locationManagerProvider.get());
    }
}
