/*
 * Supplies a Boolean development-flavor flag by delegating to
 * BringFeatureToggleModule.providesIsDevelopmentFlavor. The factory holds no state, so create()
 * returns one shared instance.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;

public final class BringFeatureToggleModule_ProvidesIsDevelopmentFlavorFactory implements Factory<Boolean> {
    private static final BringFeatureToggleModule_ProvidesIsDevelopmentFlavorFactory INSTANCE = new BringFeatureToggleModule_ProvidesIsDevelopmentFlavorFactory();

    @Override
    public Boolean get() {
        // The primitive result is autoboxed to Boolean to satisfy Factory<Boolean>.
        return providesIsDevelopmentFlavor();
    }

    public static BringFeatureToggleModule_ProvidesIsDevelopmentFlavorFactory create() {
        return INSTANCE;
    }

    public static boolean providesIsDevelopmentFlavor() {
        return BringFeatureToggleModule.providesIsDevelopmentFlavor();
    }
}
