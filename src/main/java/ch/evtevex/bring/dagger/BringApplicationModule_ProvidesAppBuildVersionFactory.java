/*
 * Supplies a fixed integer from get(), autoboxed to Integer on return. Callers share the single
 * factory held in the nested holder class.
 */
package ch.evtevex.bring.dagger;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesAppBuildVersionFactory implements Provider {
    @Override
    public final Object get() {
        return 303480500;
    }

    public static final class InstanceHolder {
        public static final BringApplicationModule_ProvidesAppBuildVersionFactory INSTANCE = new BringApplicationModule_ProvidesAppBuildVersionFactory();
    }
}
