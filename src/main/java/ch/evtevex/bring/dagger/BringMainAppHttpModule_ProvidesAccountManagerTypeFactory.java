/*
 * Returns the same constant account-manager type string from every get() call. Callers share the
 * one factory created when InstanceHolder is first initialized.
 */
package ch.evtevex.bring.dagger;

import javax.inject.Provider;

public final class BringMainAppHttpModule_ProvidesAccountManagerTypeFactory implements Provider {
    @Override
    public final Object get() {
        return "ch.evtevex.bring";
    }

    public static final class InstanceHolder {
        /**
         * The JVM runs this static initializer only when the holder is first accessed.
         */
        public static final BringMainAppHttpModule_ProvidesAccountManagerTypeFactory INSTANCE = new BringMainAppHttpModule_ProvidesAccountManagerTypeFactory();
    }
}
