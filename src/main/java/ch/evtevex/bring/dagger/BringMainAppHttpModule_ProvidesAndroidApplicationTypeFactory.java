/*
 * Returns the AndroidApplicationType.BRING enum constant from every get(), so each consumer
 * receives the identical value. The holder's INSTANCE is the one reusable factory object.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType;

import javax.inject.Provider;

public final class BringMainAppHttpModule_ProvidesAndroidApplicationTypeFactory implements Provider {
    @Override
    public final Object get() {
        return AndroidApplicationType.BRING;
    }

    public static final class InstanceHolder {
        public static final BringMainAppHttpModule_ProvidesAndroidApplicationTypeFactory INSTANCE = new BringMainAppHttpModule_ProvidesAndroidApplicationTypeFactory();
    }
}
