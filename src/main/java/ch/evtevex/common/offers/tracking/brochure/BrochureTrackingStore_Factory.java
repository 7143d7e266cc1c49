/*
 * Stateless Dagger factory: each get() returns a new BrochureTrackingStore, and one shared factory
 * instance lives in InstanceHolder.
 */
package ch.evtevex.common.offers.tracking.brochure;

import dagger.internal.Factory;

public final class BrochureTrackingStore_Factory implements Factory {

    @Override
    public final Object get() {
        return new BrochureTrackingStore();
    }

    public static final class InstanceHolder {
        public static final BrochureTrackingStore_Factory INSTANCE = new BrochureTrackingStore_Factory();
    }


}
