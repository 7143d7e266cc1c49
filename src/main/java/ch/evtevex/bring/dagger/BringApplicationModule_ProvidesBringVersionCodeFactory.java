/*
 * Supplies a fixed integer, autoboxed to Integer. BringDeviceRegistrationService_Factory reads it
 * through the holder's shared INSTANCE and unboxes it with intValue().
 */
package ch.evtevex.bring.dagger;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesBringVersionCodeFactory implements Provider {
    @Override
    public final Object get() {
        return 303480500;
    }

    public static final class InstanceHolder {
        public static final BringApplicationModule_ProvidesBringVersionCodeFactory INSTANCE = new BringApplicationModule_ProvidesBringVersionCodeFactory();
    }
}
