/*
 * Builds a BringBackendUserSettingsProcessor that takes no dependencies, a new one per get(). The
 * factory itself holds no state and is shared as a single instance through
 * InstanceHolder.INSTANCE.
 */
package ch.evtevex.bring.persistence.preferences.processor;

import javax.inject.Provider;

public final class BringBackendUserSettingsProcessor_Factory implements Provider {
    @Override
    public final Object get() {
        return new BringBackendUserSettingsProcessor();
    }

    public static final class InstanceHolder {
        public static final BringBackendUserSettingsProcessor_Factory INSTANCE = new BringBackendUserSettingsProcessor_Factory();
    }
}
