/*
 * Supplies an Otto event bus, and each get() creates a separate Bus. Events posted on one Bus
 * reach only subscribers registered on that same Bus.
 */
package ch.evtevex.common.lib.dagger;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.internal.Factory;

public final class CommonLibModule_ProvidesBusFactory implements Factory {

    @Override
    public final Object get() {
        // Events may be posted from any thread
        return new Bus(ThreadEnforcer.ANY);
    }

    public static final class InstanceHolder {
        public static final CommonLibModule_ProvidesBusFactory INSTANCE = new CommonLibModule_ProvidesBusFactory();
    }
}
