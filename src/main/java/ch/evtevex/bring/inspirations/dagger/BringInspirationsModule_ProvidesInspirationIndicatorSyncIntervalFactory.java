/*
 * Computes one day in seconds with Joda-Time: Hours.hours(24).toStandardSeconds() converts at 3600
 * seconds per hour, giving 24 * 3600 = 86400. The result is returned boxed as an Integer.
 */
package ch.evtevex.bring.inspirations.dagger;

import javax.inject.Provider;

import org.joda.time.Hours;

public final class BringInspirationsModule_ProvidesInspirationIndicatorSyncIntervalFactory implements Provider {
    @Override
    public final Object get() {
        return Hours.hours(24).toStandardSeconds().getSeconds();
    }

    public static final class InstanceHolder {
        public static final BringInspirationsModule_ProvidesInspirationIndicatorSyncIntervalFactory INSTANCE = new BringInspirationsModule_ProvidesInspirationIndicatorSyncIntervalFactory();
    }
}
