/*
 * Creates a LocationActivatorModuleContentLoader that needs no dependencies. The factory is
 * therefore stateless, and one shared instance lives in InstanceHolder, created the first time
 * that holder class is accessed.
 */
package ch.evtevex.common.offers.dagger.contentloader;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationActivatorModuleContentLoader_Factory implements Factory {
    @Override
    public final Object get() {
        return new LocationActivatorModuleContentLoader();
    }

    public static final class InstanceHolder {
        public static final LocationActivatorModuleContentLoader_Factory INSTANCE = new LocationActivatorModuleContentLoader_Factory();
    }
}
