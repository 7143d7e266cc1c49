/*
 * Supplies the development endpoint table as an empty map, so this flavor offers no development
 * endpoints. The stateless factory is shared through InstanceHolder.
 */
package ch.evtevex.common.lib;

import dagger.internal.Factory;

import kotlin.collections.MapsKt;

public final class BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory implements Factory {

    @Override
    public final Object get() {
        return MapsKt.emptyMap();
    }

    public static final class InstanceHolder {
        public static final BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory INSTANCE = new BringLibFlavorModule_ProvidesDevelopmentEndpointsFactory();
    }
}
